package com.telrelix.software.magiccontactdialer.services;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.util.Log;

import internal.f_2;

import m3.d_2;

public final class ServiceCallScreen extends CallScreeningService {
    @Override
    public void onScreenCall(Call.Details callDetails) {
        f_2.e(callDetails, "callDetails");
        Uri handle = callDetails.getHandle();
        String number = Uri.decode(handle != null ? handle.toString() : null);
        Log.d("ServiceCallScreen", "Receiving Call?? " + (number != null ? d_2.U(number, "tel:") : null));
        // A builder with no options set neither blocks nor rejects, so every call goes through.
        // The number is only logged.
        CallScreeningService.CallResponse.Builder response = new CallScreeningService.CallResponse.Builder();
        this.respondToCall(callDetails, response.build());
    }
}

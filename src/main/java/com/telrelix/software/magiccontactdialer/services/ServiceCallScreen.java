/*
 * Screens each incoming call by logging its decoded number without the tel: prefix. It then
 * responds with a default CallResponse, which sets none of the block, reject or silence options,
 * so the call goes ahead.
 */
package com.telrelix.software.magiccontactdialer.services;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.util.Log;

import internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ServiceCallScreen extends CallScreeningService {
    @Override
    public void onScreenCall(Call.Details callDetails) {
        Intrinsics.checkNotNullParameter(callDetails, "callDetails");
        Uri handle = callDetails.getHandle();
        String number = Uri.decode(handle != null ? handle.toString() : null);
        Log.d("ServiceCallScreen", "Receiving Call?? " + (number != null ? StringsKt.removePrefix(number, "tel:") : null));
        CallScreeningService.CallResponse.Builder response = new CallScreeningService.CallResponse.Builder();
        this.respondToCall(callDetails, response.build());
    }
}

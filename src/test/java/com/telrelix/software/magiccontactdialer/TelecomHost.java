package com.telrelix.software.magiccontactdialer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.telrelix.software.magiccontactdialer.services.ServiceCall;

import contacts.ContactsProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays Telecom for the tests and the start: binds ServiceCall as Telecom does, reports calls to
 * it, and records what the app asks of Telecom. It also registers the Contacts stand-in.
 */
public final class TelecomHost extends IInCallAdapter.Default {
    public final List<String> requests = new ArrayList<>();
    public final IInCallService service;

    public TelecomHost() throws RemoteException {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        InCallService inCall = Robolectric.buildService(ServiceCall.class).create().get();
        service = IInCallService.Stub.asInterface(inCall.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        service.setInCallAdapter(this);
    }

    /** Adds a contact data row: a phone number, or the photo row when number is null. */
    public static void contact(long id, String name, String number) {
        ContentValues values = new ContentValues();
        values.put("contact_id", id);
        values.put("display_name", name);
        values.put("data1", number);
        values.put("mimetype", number != null ? "vnd.android.cursor.item/phone_v2" : "vnd.android.cursor.item/photo");
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /** Reports a new call (added true) or a change of one, and lets the main looper run. */
    public void call(String id, int state, String number, boolean added) throws RemoteException {
        ParcelableCall call = parcel(id, state, number);
        if (added) {
            service.addCall(call);
        } else {
            service.updateCall(call);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call as Telecom hands it to a service. */
    public static ParcelableCall parcel(String id, int state, String number) {
        return new ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
                .setHandle(Uri.parse("tel:" + number)).setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList()).setCannedSmsResponses(Collections.emptyList())
                .createParcelableCall();
    }

    @Override
    public void answerCall(String callId, int videoState) {
        requests.add("answer " + callId + " " + videoState);
    }

    @Override
    public void setAudioRoute(int route, String bluetoothAddress) {
        requests.add("route " + route);
    }
}

/*
 * Checks the path from a ringing Telecom call to the call screen and CallManager, and that the
 * screening service lets calls through. TelecomHost rings or changes a call by id; ring starts
 * call "1" and returns the activity intent it caused, which the tests read for the URI and contact
 * extras.
 */
package com.telrelix.software.magiccontactdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallScreeningService;

import com.android.internal.telecom.ICallScreeningAdapter;
import com.android.internal.telecom.ICallScreeningService;
import com.telrelix.software.magiccontactdialer.activities.CallActivity;
import com.telrelix.software.magiccontactdialer.services.ServiceCall;
import com.telrelix.software.magiccontactdialer.services.ServiceCallScreen;

import app.telecom.CallManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InCallTest {
    private TelecomHost telecom;

    @Before
    public void setUp() throws Exception {
        // CallManager keeps its call and service across tests, so both are cleared first.
        CallManager.INSTANCE.addCall(null);
        CallManager.inCallService = null;
        telecom = new TelecomHost();
    }

    private Intent ring(String number) throws Exception {
        telecom.call("1", Call.STATE_RINGING, number, true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void contactCallIsHeldAndOpensCallScreenWithNameAndPhoto() throws Exception {
        TelecomHost.contact(7, "Ana", "912345678");
        TelecomHost.contact(7, "Ana", null);
        Intent intent = ring("912345678");
        // The held call's handle and the service type show the ring went through ServiceCall into
        // CallManager.
        assertEquals(Uri.parse("tel:912345678"), CallManager.call.getDetails().getHandle());
        assertEquals(ServiceCall.class, CallManager.inCallService.getClass());
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.parse("tel:912345678"), intent.getData());
        assertEquals("Ana", intent.getStringExtra("contactName"));
        // The photo extra is the contact's photo URI as a string, carrying contact id 7.
        assertEquals("content://com.android.contacts/contacts/7/photo", intent.getStringExtra("contactPhoto"));
    }

    @Test
    public void unknownNumberSendsEmptyNameAndPhoto() throws Exception {
        TelecomHost.contact(7, "Ana", "912345678");
        Intent intent = ring("213456789");
        assertEquals(Uri.parse("tel:213456789"), intent.getData());
        // With no matching contact both extras are empty strings rather than absent.
        assertEquals("", intent.getStringExtra("contactName"));
        assertEquals("", intent.getStringExtra("contactPhoto"));
    }

    @Test
    public void disconnectedCallIsRemovedFromCallManager() throws Exception {
        ring("912345678");
        // Call "1" is the one ring opened; its disconnect clears both the call and the service
        // reference.
        telecom.call("1", Call.STATE_DISCONNECTED, "912345678", false);
        assertNull(CallManager.call);
        assertNull(CallManager.inCallService);
    }

    @Test
    public void stateChangeReachesTheStream() throws Exception {
        ring("912345678");
        telecom.call("1", Call.STATE_ACTIVE, "912345678", false);
        // getValue gives the latest state the callback pushed.
        assertEquals(Integer.valueOf(Call.STATE_ACTIVE), CallManager.state.getValue());
    }

    @Test
    public void screeningLetsTheCallThrough() throws Exception {
        CallScreeningService.ParcelableCallResponse[] response = new CallScreeningService.ParcelableCallResponse[1];
        // One-element arrays let the anonymous adapter hand back values, since it can only capture
        // effectively final locals.
        String[] callId = new String[1];
        ICallScreeningAdapter adapter = new ICallScreeningAdapter.Default() {
            @Override
            public void onScreeningResponse(String id, ComponentName service, CallScreeningService.ParcelableCallResponse r) {
                callId[0] = id;
                response[0] = r;
            }
        };
        ServiceCallScreen screen = Robolectric.buildService(ServiceCallScreen.class).create().get();
        // Binding with the screening interface action and calling screenCall through the stub
        // reaches the service the way Telecom does.
        ICallScreeningService.Stub.asInterface(screen.onBind(new Intent(CallScreeningService.SERVICE_INTERFACE)))
                .screenCall(adapter, TelecomHost.parcel("9", Call.STATE_RINGING, "912345678"));
        // The response comes through the main looper, so idling delivers it before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9", callId[0]);
        // All three flags false means the call is neither blocked, rejected nor silenced.
        assertFalse(response[0].shouldDisallowCall());
        assertFalse(response[0].shouldRejectCall());
        assertFalse(response[0].shouldSilenceCall());
    }
}

package com.telrelix.software.magiccontactdialer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telecom.Call;
import android.widget.TextView;


import com.telrelix.software.magiccontactdialer.activities.CallActivity;
import com.telrelix.software.magiccontactdialer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the dialer from the launcher intent, types a number and calls it, then plays
 * Telecom for an incoming call from a contact and opens the call screen that ServiceCall asks for.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity dialer = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        for (int key : new int[] { R.id.btn_9, R.id.btn_1, R.id.btn_2, R.id.btn_chamar }) {
            dialer.findViewById(key).performClick();
        }
        System.out.println("Dialer shows " + ((TextView) dialer.findViewById(R.id.tv_phone)).getText()
                + " and placed " + shadowOf(app).getNextStartedActivity());

        TelecomHost telecom = new TelecomHost();
        TelecomHost.contact(1, "Ana", "912345678");
        telecom.call("1", Call.STATE_RINGING, "912345678", true);
        Intent callScreen = shadowOf(app).getNextStartedActivity();
        System.out.println("ServiceCall started " + callScreen + " " + callScreen.getExtras());
        CallActivity call = Robolectric.buildActivity(CallActivity.class, callScreen).setup().get();
        call.binding.btnAnswer.performClick();
        System.out.println("Call screen shows " + call.binding.tvName.getText() + " " + call.binding.tvNumber.getText()
                + "; Telecom was asked: " + telecom.requests);
    }
}

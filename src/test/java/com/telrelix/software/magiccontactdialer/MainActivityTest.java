/*
 * Drives MainActivity under Robolectric: the keypad and backspace, the call button and its
 * CALL_PHONE permission, the permission result, the default-dialer prompt, a manufacturer-specific
 * permission prompt and the magiccontactdialer deep links. launch grants the permission before the
 * activity exists, when asked, and builds it from the given intent or the launcher intent.
 * assertCall looks through started activities for the next ACTION_CALL and checks its number and
 * the speakerphone extra.
 */
package com.telrelix.software.magiccontactdialer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import com.telrelix.software.magiccontactdialer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PERM = "android.permission.CALL_PHONE";
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    private MainActivity launch(boolean granted, Intent intent) {
        if (granted) shadowOf(app).grantPermissions(PERM);
        if (intent == null) intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent link(String host, String json) {
        // Single quotes become double so JSON can be written inside Java strings, and Uri.encode
        // escapes it for the query.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("magiccontactdialer://" + host + "?payload="
                + Uri.encode(json.replace('\'', '"'))));
    }

    private static void click(MainActivity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    private static String phone(MainActivity a) {
        return ((TextView) a.findViewById(R.id.tv_phone)).getText().toString();
    }

    private static void press(Dialog d) {
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button's click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCall(String number, boolean speaker) {
        Intent i;
        // Activities started that are not calls are skipped.
        do i = shadowOf(app).getNextStartedActivity();
        while (i != null && !Intent.ACTION_CALL.equals(i.getAction()));
        if (number == null) { assertNull(i); return; }
        assertEquals(Uri.fromParts("tel", number, null), i.getData());
        // Only the extra's presence is checked, not its value.
        assertEquals(speaker, i.hasExtra("android.telecom.extra.START_CALL_WITH_SPEAKERPHONE"));
    }

    @Test
    public void everyKeyTypesItsOwnCharacter() {
        MainActivity a = launch(false, null);
        click(a, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7,
                R.id.btn_8, R.id.btn_9, R.id.btn_star, R.id.btn_0, R.id.btn_cardinal);
        // The characters come out in click order, so each key maps to its own character.
        assertEquals("123456789*0#", phone(a));
    }

    @Test
    public void backspaceDeletesAndLongPressClears() {
        MainActivity a = launch(false, null);
        View back = a.findViewById(R.id.btn_backspace);
        back.performClick();
        assertEquals("", phone(a));
        click(a, R.id.btn_1, R.id.btn_2, R.id.btn_3);
        back.performClick();
        assertEquals("12", phone(a));
        // performLongClick returns true only when a long-click listener handled it, and that
        // listener clears the whole number.
        assertTrue(back.performLongClick());
        assertEquals("", phone(a));
    }

    @Test
    public void callButtonCallsTrimmedNumberOnlyWithPermission() {
        click(launch(false, null), R.id.btn_1, R.id.btn_chamar);
        // assertCall(null) proves the click started no call without the permission.
        assertCall(null, false);
        MainActivity a = launch(true, null);
        ((TextView) a.findViewById(R.id.tv_phone)).setText(" \t912 345\n");
        click(a, R.id.btn_chamar);
        // Leading and trailing whitespace, tab and newline included, are trimmed while the inner
        // space stays.
        assertCall("912 345", false);
    }

    @Test
    public void grantAfterStartLetsNextCallThrough() {
        MainActivity a = launch(false, null);
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // The activity asks for CALL_PHONE as soon as it starts.
        assertArrayEquals(new String[] {PERM}, req.requestedPermissions);
        click(a, R.id.btn_7, R.id.btn_chamar);
        assertCall(null, false);
        shadowOf(app).grantPermissions(PERM);
        // The permission is granted first and the result then passed back with the request's own
        // code, so the next click is allowed to call.
        a.onRequestPermissionsResult(req.requestCode, new String[] {PERM}, new int[] {0});
        click(a, R.id.btn_chamar);
        assertCall("7", false);
    }

    @Test
    public void defaultDialerPromptRequestsRole() {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        shadowOf(telecom).setDefaultDialerPackage(pkg);
        launch(false, null);
        // When this package is already the default dialer no prompt appears.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        shadowOf(telecom).setDefaultDialerPackage(null);
        MainActivity a = launch(false, null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        press(ShadowDialog.getLatestDialog());
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Confirming the prompt starts the role request for the dialer role with request code 10.
        assertEquals(10, r.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, r.intent.getAction());
        assertEquals(RoleManager.ROLE_DIALER, r.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));
    }

    @Test
    public void xiaomiPromptOpensPermissionEditor() {
        ShadowBuild.setManufacturer("Xiaomi");
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(10020, Binder.getCallingUid(), pkg, AppOpsManager.MODE_ALLOWED);
        launch(false, null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        shadowOf(ops).setMode(10020, Binder.getCallingUid(), pkg, AppOpsManager.MODE_IGNORED);
        MainActivity a = launch(false, null);
        // Shown dialogs accumulate across both launches: one from the first and two from the
        // second, so index 1 is the first of the second launch.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        press(ShadowDialog.getShownDialogs().get(1));
        Intent i = shadowOf(a).getNextStartedActivity();
        // The permission editor is opened explicitly for this package through its extra_pkgname
        // extra.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", i.getAction());
        assertEquals(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"), i.getComponent());
        assertEquals(pkg, i.getStringExtra("extra_pkgname"));
    }

    @Test
    public void deepLinksSavePreferencesAndCall() {
        SharedPreferences sp = app.getSharedPreferences("SHARED_MAGIC_CONTACT_DIALER", 0);
        launch(true, link("custom", "{'interaction':'c1','payload':'111'}"));
        assertEquals("c1", sp.getString("spInteraction", null));
        // The custom link saves the interaction but calls only after its dialog is confirmed, and
        // then with the speakerphone extra.
        assertCall(null, false);
        press(ShadowDialog.getLatestDialog());
        assertCall("111", true);
        launch(true, link("emmitcall", "{'interaction':'e1','interactionState':'s1','number':'222','speaker':'true'}"));
        assertEquals("e1", sp.getString("spInteraction", null));
        assertEquals("s1", sp.getString("spInteractionState", null));
        // emmitcall saves both the interaction and the interaction state before confirming.
        assertCall(null, false);
        press(ShadowDialog.getLatestDialog());
        assertCall("222", true);
        launch(true, link("emmitcall", "{'number':'333','speaker':'false'}"));
        press(ShadowDialog.getLatestDialog());
        // speaker false leaves the speakerphone extra off.
        assertCall("333", false);
        launch(true, link("emmitcall", "{'interaction':'e2','speaker':'true'}"));
        assertEquals("e2", sp.getString("spInteraction", null));
        // With no number the link saves the interaction but starts no call.
        assertCall(null, false);
    }
}

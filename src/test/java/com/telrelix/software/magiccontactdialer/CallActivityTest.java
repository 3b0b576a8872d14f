/*
 * Runs CallActivity under Robolectric against a TelecomHost that rings calls, changes their states
 * and keeps a requests list the tests compare as strings. open saves an interaction mode, rings a
 * number and builds the call screen from the activity the ring started; sweep adds paused frames
 * so animations move only as idle advances the clock. The tests cover the caller details,
 * answering, the speaker toggle, following call states, and the three input modes plus the
 * plain-tap fallback.
 */
package com.telrelix.software.magiccontactdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.view.MotionEvent;
import android.view.View;

import com.telrelix.software.magiccontactdialer.activities.CallActivity;

import app.databinding.CallActivityBinding;
import app.telecom.CallManager;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<CallActivity>> screens = new ArrayList<>();
    private TelecomHost telecom;

    @Before
    public void setUp() throws Exception {
        // CallManager is a process-wide object, so a call left from an earlier test is dropped and
        // its callback unregistered; speakerOn is reset because the speaker test flips it.
        CallManager.INSTANCE.addCall(null);
        CallManager.speakerOn = false;
        telecom = new TelecomHost();
        TelecomHost.contact(7, "Ana", "912345678");
    }

    @After
    public void tearDown() {
        // Destroying each screen disposes its subscription to the shared state stream, so a later
        // test's states do not reach old screens.
        screens.forEach(ActivityController::destroy);
    }

    /** Saves the interaction mode, lets Telecom ring with number (also the call id) and opens the screen. */
    private CallActivityBinding open(String interaction, String number) throws Exception {
        // commit writes synchronously, so the value is in place before onCreate can read it; a
        // null interaction removes the key and the screen falls back to plain taps.
        app.getSharedPreferences("SHARED_MAGIC_CONTACT_DIALER", 0).edit().putString("spInteraction", interaction).commit();
        telecom.call(number, Call.STATE_RINGING, number, true);
        screens.add(Robolectric.buildActivity(CallActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        return screens.get(screens.size() - 1).get().binding;
    }

    /** Opens the screen in an input mode with frames that come only as idle advances the clock. */
    private CallActivityBinding sweep(String interaction) throws Exception {
        // ValueAnimator steps on choreographer frames, so pausing ties every frame to idle's 10 ms
        // steps and keeps the timed asserts exact.
        ShadowChoreographer.setPaused(true);
        CallActivityBinding b = open(interaction, "912345678");
        idle(50);
        return b;
    }

    /** Advances the clock in 10 ms steps, one frame each. */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static void touch(View root, int action, View at) {
        // The event lands at the middle of at's bounds, which are in its parent's coordinates.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (at.getLeft() + at.getRight()) / 2f,
                (at.getTop() + at.getBottom()) / 2f, 0));
    }

    @Test
    public void showsTheCallerOrTheNumberWhenUnknown() throws Exception {
        CallActivityBinding known = open(null, "912345678");
        assertEquals("Ana", known.tvName.getText().toString());
        assertEquals("912345678", known.tvNumber.getText().toString());
        // No contact has this number, so the name extra is empty and tvName shows the number
        // instead.
        CallActivityBinding unknown = open(null, "213456789");
        assertEquals("213456789", unknown.tvName.getText().toString());
    }

    @Test
    public void showsTheCallerPhotoOnlyWhenTheContactHasOne() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues photo = new ContentValues();
        photo.put("contact_id", 7);
        photo.put("mimetype", ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        photo.put("data15", png.toByteArray());
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, photo);
        Drawable shown = open(null, "912345678").ivPhoto.getDrawable();
        // A 30 by 20 size shows the drawable came from the PNG stored in the photo row for contact
        // 7.
        assertEquals(30, shown.getIntrinsicWidth());
        assertEquals(20, shown.getIntrinsicHeight());
        TelecomHost.contact(8, "Rui", "934567890");
        TelecomHost.contact(8, "Rui", null);
        assertNull(open(null, "934567890").ivPhoto.getDrawable());
    }

    @Test
    public void answerAnswersWithVideoState0() throws Exception {
        open(null, "912345678").btnAnswer.performClick();
        assertEquals(Arrays.asList("answer 912345678 0"), telecom.requests);
    }

    @Test
    public void speakerTogglesIconFlagAndRoute() throws Exception {
        CallActivityBinding b = open(null, "912345678");
        b.LSpeakerImg.performClick();
        // Each click swaps the icon, flips CallManager.speakerOn and asks for a new audio route;
        // the requests arrive in click order, route 8 then route 5.
        assertEquals(R.mipmap.ic_call_speaker_on, shadowOf(b.LSpeakerImg.getDrawable()).getCreatedFromResId());
        assertTrue(CallManager.speakerOn);
        b.LSpeakerImg.performClick();
        assertEquals(R.mipmap.ic_call_speaker_off, shadowOf(b.LSpeakerImg.getDrawable()).getCreatedFromResId());
        assertFalse(CallManager.speakerOn);
        assertEquals(Arrays.asList("route 8", "route 5"), telecom.requests);
    }

    @Test
    public void followsTheCallStateAndClosesWhenDisconnected() throws Exception {
        CallActivityBinding b = open(null, "912345678");
        // The ringing state replayed on subscribe shows the answer control.
        assertEquals(View.VISIBLE, b.btnAnswer.getVisibility());
        telecom.call("912345678", Call.STATE_ACTIVE, "912345678", false);
        assertEquals(View.GONE, b.btnAnswer.getVisibility());
        assertFalse(screens.get(0).get().isFinishing());
        // Disconnect makes updateUi call finish, which isFinishing reports before the activity is
        // destroyed.
        telecom.call("912345678", Call.STATE_DISCONNECTED, "912345678", false);
        assertTrue(screens.get(0).get().isFinishing());
    }

    @Test
    public void zoomEnablesControlsUntilTheTimeout() throws Exception {
        CallActivityBinding b = sweep("1");
        assertFalse(b.btnAnswer.isClickable() || b.LSpeakerImg.isClickable());
        touch(b.root, MotionEvent.ACTION_DOWN, b.LSpeakerImg);
        // After 600 ms the zoom in on the touched point has ended and the buttons take taps again.
        idle(600);
        assertEquals(2f, b.root.getScaleX(), 0.01f);
        // Toward the point: (240 - 320 / 2) * (1 - 2)
        assertEquals(-80f, b.root.getTranslationX(), 1f);
        assertTrue(b.btnAnswer.isClickable() && b.LSpeakerImg.isClickable());
        // The clock now stands 3550 ms after the touch, when the controls are expected to lock
        // again; the next 600 ms let the zoom fall back to scale 1.
        idle(2950);
        assertFalse(b.btnAnswer.isClickable() || b.LSpeakerImg.isClickable());
        idle(600);
        assertEquals(1f, b.root.getScaleX(), 0.01f);
    }

    @Test
    public void boxScanSelectsTheControlUnderThePoint() throws Exception {
        CallActivityBinding b = sweep("2");
        // Box 12..172 x 218..453 around the answer control (48..136 x 305..366), each line 2000 ms.
        touch(b.root, MotionEvent.ACTION_DOWN, b.btnAnswer);
        assertTrue(b.canvas.active);
        // Halfway through a 2000 ms line, 1000 ms puts the point near 12 + 160 / 2 = 92 across,
        // inside 48..136.
        idle(1000);
        touch(b.root, MotionEvent.ACTION_DOWN, b.root);
        // The second line after 1000 ms sits near 218 + 235 / 2, about 335, inside 305..366, so
        // the touch that stops it selects the answer control.
        idle(1000);
        touch(b.root, MotionEvent.ACTION_DOWN, b.root);
        assertEquals(Arrays.asList("answer 912345678 0"), telecom.requests);
    }

    @Test
    public void lineSweepSelectsTheControlUnderThePoint() throws Exception {
        CallActivityBinding b = sweep("3");
        // The speaker (208..272 x 302..366): Y 470 px per 1000 ms, then X 320 px per 1000 ms.
        b.root.performClick();
        idle(710);
        b.root.performClick();
        idle(750);
        b.root.performClick();
        assertEquals(Arrays.asList("route 8"), telecom.requests);
    }

    @Test
    public void nonNumericInteractionGivesPlainTaps() throws Exception {
        CallActivityBinding b = open("x", "912345678");
        // "x" does not parse, so no root listener is set and the buttons stay clickable; the touch
        // reaches the speaker through normal dispatch.
        touch(b.root, MotionEvent.ACTION_DOWN, b.LSpeakerImg);
        touch(b.root, MotionEvent.ACTION_UP, b.LSpeakerImg);
        // View runs the click it posts on ACTION_UP only when the looper idles.
        idle(100);
        assertEquals(Arrays.asList("route 8"), telecom.requests);
    }
}

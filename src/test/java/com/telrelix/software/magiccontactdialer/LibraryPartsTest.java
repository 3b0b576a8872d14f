/*
 * Exercises smaller pieces on their own under Robolectric: the swipe-dismiss accessibility action,
 * layout params gravity, activity context setup, locale tags written to a file before f_2 runs,
 * the async handler, the combined coroutine context and the animator update listener. Each test
 * builds only what its piece needs and checks a visible outcome, such as a view's position and
 * alpha, a saved-state entry or a locale list.
 */
package com.telrelix.software.magiccontactdialer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.google.android.material.behavior.SwipeDismissBehavior.*;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.LocaleManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.compat.HandlerFactory;
import app.context.CombinedContext;
import app.swipe.SwipeDismissPredicate;
import app.ui.CallOverlayHolder;
import app.ui.ViewAnimatorUpdateListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import d.a_2;
import d.c;
import d.d_2;
import d.f_2;
import d.g_2;
import d.s_2;

import java.io.FileOutputStream;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Left edge of a 100-wide view after its accessibility dismiss action, which tells the listener. */
    private int dismiss(int direction, boolean allow, int layoutDirection) {
        View view = new View(app);
        view.setLayoutDirection(layoutDirection);
        // Laying out 0..100 makes the width 100, so a dismissed view ends at a left edge of 100 or
        // -100.
        view.layout(0, 0, 100, 10);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior() {
            @Override
            public boolean canSwipeDismissView(View v) {
                return allow;
            }
        };
        behavior.swipeDirection = direction;
        View[] told = new View[1];
        // The listener records the dismissed view, so told stays null when the dismiss is refused.
        behavior.listener = v -> told[0] = v;
        ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS,
                null, new SwipeDismissPredicate(behavior));
        // The action reports true only when canSwipeDismissView allowed it; a dismissed view also
        // ends fully transparent.
        assertEquals(allow, ViewCompat.performAccessibilityAction(view, AccessibilityNodeInfoCompat.ACTION_DISMISS, null));
        assertEquals(allow ? 0f : 1f, view.getAlpha(), 0f);
        assertSame(allow ? view : null, told[0]);
        return view.getLeft();
    }

    @Test
    public void swipeDismissMovesViewAwayAndFades() {
        assertEquals(100, dismiss(SWIPE_DIRECTION_START_TO_END, true, View.LAYOUT_DIRECTION_LTR));
        assertEquals(-100, dismiss(SWIPE_DIRECTION_END_TO_START, true, View.LAYOUT_DIRECTION_LTR));
        // In right-to-left layout start is on the right, so start-to-end moves the view left by
        // its width.
        assertEquals(-100, dismiss(SWIPE_DIRECTION_START_TO_END, true, View.LAYOUT_DIRECTION_RTL));
        // A refused dismiss leaves the view where it was and opaque.
        assertEquals(0, dismiss(SWIPE_DIRECTION_START_TO_END, false, View.LAYOUT_DIRECTION_LTR));
    }

    @Test
    public void layoutParamsGravityFromXmlAndDefault() {
        a_2.a_3 params = new a_2.a_3(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "wrap_content")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(android.R.attr.layout_gravity, "center").build());
        assertEquals(Gravity.CENTER, params.a);
        // The XML gravity is kept when given; the no-argument params carry START | CENTER_VERTICAL
        // instead.
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, new a_2.a_3().a);
    }

    @Test
    public void contextAvailableSetsUpDelegate() {
        ActivityController<d_2> controller = Robolectric.buildActivity(d_2.class);
        d_2 activity = controller.get();
        activity.addOnContextAvailableListener(ctx -> new c(activity).a());
        Bundle components = new Bundle();
        // An empty appcompat bundle is placed in the restored saved state so the test can see
        // whether setup consumes it.
        components.putBundle("androidx:appcompat", new Bundle());
        Bundle saved = new Bundle();
        saved.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        // Creating the activity fires the context-available listener registered above.
        controller.create(saved);
        assertNotNull(LayoutInflater.from(activity).getFactory2());
        // consumeRestoredStateForKey gives null here because the entry was already consumed during
        // create.
        assertNull(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
        assertTrue(activity.getWindow().getCallback().getClass().getName().contains("AppCompat"));
    }

    private LocaleManager storeTags(String tags) throws Exception {
        try (FileOutputStream out = app.openFileOutput(s_2.FILE, 0)) {
            out.write(tags.getBytes("UTF-8"));
        }
        // g_2.g is set false before each run; the first locale test expects it true afterwards.
        g_2.g = false;
        return app.getSystemService(LocaleManager.class);
    }

    @Test
    public void storedLocalesAppliedOnceWhenNoneSet() throws Exception {
        LocaleManager locales = storeTags("pt-PT,en");
        new f_2(app).run();
        assertEquals(LocaleList.forLanguageTags("pt-PT,en"), locales.getApplicationLocales());
        assertTrue(g_2.g);
        locales.setApplicationLocales(LocaleList.getEmptyLocaleList());
        // With g_2.g still true, a second run leaves the cleared locale list empty, so the stored
        // tags are applied once.
        new f_2(app).run();
        assertTrue(locales.getApplicationLocales().isEmpty());
    }

    @Test
    public void setLocalesLeftAlone() throws Exception {
        LocaleManager locales = storeTags("pt-PT");
        locales.setApplicationLocales(LocaleList.forLanguageTags("fr"));
        // Locales already set, here fr, are kept over the stored pt-PT.
        new f_2(app).run();
        assertEquals(LocaleList.forLanguageTags("fr"), locales.getApplicationLocales());
    }

    @Test
    public void asyncHandlerRunsPostedWork() {
        boolean[] ran = {false};
        Handler handler = HandlerFactory.createAsyncHandler(Looper.getMainLooper());
        Message message = Message.obtain(handler, () -> ran[0] = true);
        handler.sendMessage(message);
        // A handler made async marks the messages it sends as asynchronous, so sync barriers do
        // not hold them back.
        assertTrue(message.isAsynchronous());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    static final class El extends AbstractCoroutineContextElement {
        El(CoroutineContext.Key<El> key) {
            super(key);
        }
    }

    @Test
    public void combinedContextGetMinusKeyEquals() {
        // none is a key no element uses, for the lookups that must miss.
        CoroutineContext.Key<El> ka = new CoroutineContext.Key<El>() {}, kb = new CoroutineContext.Key<El>() {},
                kc = new CoroutineContext.Key<El>() {}, none = new CoroutineContext.Key<El>() {};
        El a = new El(ka), b = new El(kb), cc = new El(kc);
        CombinedContext ba = new CombinedContext(b, a);
        // ctx holds cc with ba as the rest, so removing kc gives back ba itself.
        CombinedContext ctx = new CombinedContext(cc, ba);
        assertSame(a, ctx.get(ka));
        assertSame(cc, ctx.get(kc));
        assertNull(ctx.get(none));
        assertSame(ba, ctx.minusKey(kc));
        // Removing a key that is absent returns the same instance.
        assertSame(ctx, ctx.minusKey(none));
        // Removing an inner key rebuilds the chain without that element, keeping the others in
        // order.
        assertEquals(new CombinedContext(cc, a), ctx.minusKey(kb));
        assertEquals(new CombinedContext(cc, b), ctx.minusKey(ka));
        // Equality compares the set of elements, not the nesting, so the same three in another
        // order are equal, while two of them are not.
        assertEquals(new CombinedContext(b, new CombinedContext(cc, a)), ctx);
        assertNotEquals(new CombinedContext(cc, a), ctx);
    }

    @Test
    public void animatorFadesOverlayOrMovesView() {
        View overlay = new View(app), moved = new View(app);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 0.25f);
        animator.addUpdateListener(new ViewAnimatorUpdateListener(0, new CallOverlayHolder(overlay)));
        animator.addUpdateListener(new ViewAnimatorUpdateListener(1, moved));
        // At fraction 1 the animated value is 0.25; kind 0 puts it on the holder's overlay alpha
        // and kind 1 on the view's translationY, leaving the other property at its default.
        animator.setCurrentFraction(1f);
        assertEquals(0.25f, overlay.getAlpha(), 0f);
        assertEquals(0f, overlay.getTranslationY(), 0f);
        assertEquals(0.25f, moved.getTranslationY(), 0f);
        assertEquals(1f, moved.getAlpha(), 0f);
    }
}

package app.call.ui;

import android.animation.ValueAnimator;
import android.util.Log;

import com.telrelix.software.magiccontactdialer.activities.CallActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ends the zoom started on touch. It clears isZoomed so the next down zooms again, plays the zoom
 * back toward its start scale, and disables the buttons.
 */
public final class TimeoutRunnable implements Runnable {

    public final CallActivity activity;
    public final ValueAnimator animator;

    public TimeoutRunnable(final CallActivity activity, final ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public final void run() {
        final CallActivity activity = this.activity;
        final ValueAnimator animator = this.animator;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(animator, "$zoomingAnimation");
        activity.isZoomed = false;
        // reverse() plays the animator from its end value back to its start over the same
        // duration.
        animator.reverse();
        activity.setButtonsClickable(false);
        Log.d("Interaction", "Timeout Animation");
    }
}

/*
 * Writes a debug log line tagged Interaction each time an animator it listens to ends;
 * CallTouchListener attaches it to the zoom animator.
 */
package app.call.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class LogAnimationListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationEnd(final Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        Log.d("Interaction", "onAnimationEnd");
    }
}

/*
 * Adapts a zero-argument callback to the animator listener API: each time the animator ends, the
 * animator argument is checked for null and then the stored callback runs.
 */
package app.call.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import internal.Intrinsics;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Function0<Unit> endCallback;

    public AnimationEndListener(AnimationYEndAction endCallback) {
        this.endCallback = endCallback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.endCallback.invoke();
    }
}

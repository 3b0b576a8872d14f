/*
 * Turns an animator's end into a call of the AnimationXEndAction given at construction.
 * CallTouchListener attaches it to animateX, so the action runs when the step 1 sweep ends or step
 * 3 cancels it.
 */
package app.call.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PanEndListener extends AnimatorListenerAdapter {

    public final Function0<Unit> callback;

    public PanEndListener(final AnimationXEndAction animationXEndAction) {
        this.callback = animationXEndAction;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.callback.invoke();
    }
}

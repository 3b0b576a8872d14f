/*
 * Turns an animator's end into a call of the ResetXAnimationAction given at construction.
 * CallControlClickListener attaches it to the vertical sweep, so the action runs on each end or
 * cancel.
 */
package app.call.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandEndListener extends AnimatorListenerAdapter {

    public final Function0<Unit> callback;

    public ExpandEndListener(final ResetXAnimationAction resetXAnimationAction) {
        this.callback = resetXAnimationAction;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.callback.invoke();
    }
}

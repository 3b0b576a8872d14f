/*
 * Turns an animator's end into a call of the ResetYAnimationAction given at construction.
 * CallControlClickListener attaches it to the horizontal sweep, so the action runs on each end or
 * cancel.
 */
package app.call.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CollapseEndListener extends AnimatorListenerAdapter {

    public final Function0<Unit> callback;

    public CollapseEndListener(final ResetYAnimationAction resetYAnimationAction) {
        this.callback = resetYAnimationAction;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.callback.invoke();
    }
}

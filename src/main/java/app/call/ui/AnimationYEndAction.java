/*
 * Runs as the zero-argument callback that AnimationEndListener's constructor takes, when the Y
 * sweep finishes. The binding is read again before each view change, and an unset binding raises
 * an uninitialized-property exception at whichever read finds it missing; otherwise the method
 * returns Unit.
 */
package app.call.ui;

import android.util.Log;
import android.view.View;

import com.telrelix.software.magiccontactdialer.activities.CallActivity;
import com.telrelix.software.magiccontactdialer.helpers.Canvas;
import kotlin.Unit;
import app.databinding.CallActivityBinding;
import kotlin.jvm.functions.Function0;
import internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ends the Y animation: clears the Y scan flag, turns the canvas off and hides both the vertical
 * and horizontal views.
 */
public final class AnimationYEndAction extends Lambda implements Function0 {
    public final CallActivity activity;

    public AnimationYEndAction(CallActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Log.d("Animation", "Animation Y ended");
        CallActivity callActivity = this.activity;
        // Cleared first, so the flag is reset even if a later binding read throws.
        callActivity.isScanningY = false;
        CallActivityBinding binding = callActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Canvas canvas = binding.canvas;
        canvas.active = false;
        // Redraws the canvas so its inactive state shows.
        canvas.invalidate();
        CallActivityBinding binding2 = this.activity.binding;
        if (binding2 != null) {
            View view = binding2.sVertical;
            Intrinsics.checkNotNullExpressionValue(view, "binding.sVertical");
            // The vertical view is hidden before the horizontal one, so if the next binding read
            // throws, only sVertical has been hidden.
            view.setVisibility(View.GONE);
            CallActivityBinding binding3 = this.activity.binding;
            if (binding3 != null) {
                View view2 = binding3.sHorizontal;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.sHorizontal");
                view2.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
            // Never returns; the throw null that follows only ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

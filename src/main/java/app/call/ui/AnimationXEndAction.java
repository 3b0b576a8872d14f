/*
 * Runs as the zero-argument callback when the X sweep finishes. It reads the activity's binding
 * afresh at each use and throws an uninitialized-property exception if the binding has not been
 * set; otherwise it returns Unit.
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
 * Ends the X animation: clears the X scan flag, turns the canvas off and hides the vertical view.
 */
public final class AnimationXEndAction extends Lambda implements Function0 {
    public final CallActivity activity;

    public AnimationXEndAction(CallActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Log.d("Animation", "Animation X ended");
        CallActivity callActivity = this.activity;
        // The flag is cleared before any binding check, so it stays false even when the binding
        // turns out to be unset.
        callActivity.isScanningX = false;
        CallActivityBinding binding = callActivity.binding;
        if (binding == null) {
            // This call always throws, so the throw null after it never runs and only ends the
            // branch under Java's flow rules.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Canvas canvas = binding.canvas;
        canvas.active = false;
        // Requests a redraw so the canvas is drawn again in its inactive state.
        canvas.invalidate();
        CallActivityBinding binding2 = this.activity.binding;
        if (binding2 != null) {
            View view = binding2.sVertical;
            Intrinsics.checkNotNullExpressionValue(view, "binding.sVertical");
            // GONE: the view also gives up its layout space.
            view.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

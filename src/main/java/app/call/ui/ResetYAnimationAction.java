/*
 * Zero-argument callback for the end of the Y animation. It logs the event, clears the activity's
 * isAnimating flag and returns Unit; unlike AnimationYEndAction, it touches no views or canvas.
 */
package app.call.ui;

import android.util.Log;

import com.telrelix.software.magiccontactdialer.activities.CallActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetYAnimationAction extends Lambda implements Function0 {
    public final CallActivity activity;

    public ResetYAnimationAction(CallActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Log.d("Animation", "Animation Y ended");
        this.activity.isAnimating = false;
        return Unit.INSTANCE;
    }
}

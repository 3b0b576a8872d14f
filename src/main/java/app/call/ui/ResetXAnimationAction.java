package app.call.ui;

import android.util.Log;

import com.telrelix.software.magiccontactdialer.activities.CallActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * On X animation end, clears the simulating flag and returns savedY to zero; the log text matches
 * AnimationXEndAction's.
 */
public final class ResetXAnimationAction extends Lambda implements Function0 {
    public final CallActivity activity;

    public ResetXAnimationAction(CallActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Log.d("Animation", "Animation X ended");
        CallActivity callActivity = this.activity;
        callActivity.isSimulating = false;
        callActivity.savedY = 0.0f;
        return Unit.INSTANCE;
    }
}

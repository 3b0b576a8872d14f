package ui;

import androidx.activity.result.ActivityResultCallback;

import com.telrelix.software.magiccontactdialer.activities.MainActivity;

import java.util.Map;

/**
 * Takes the answer to the start-up permission request: the CALL_PHONE answer, when there is one,
 * becomes the activity's hasCallPermission.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        Boolean granted = result.get("android.permission.CALL_PHONE");
        if (granted != null) {
            this.activity.setHasCallPermission(granted);
        }
    }
}

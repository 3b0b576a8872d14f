/*
 * Handles a dialog button press, picking the action by kind. Kind 0 runs a confirm callback held
 * in payload; any other kind treats payload as the main activity and opens a permissions editor
 * screen for this app's package.
 */
package app.call.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.telrelix.software.magiccontactdialer.activities.MainActivity;
import kotlin.jvm.functions.Function0;
import internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Must match payload's type: 0 needs a Function0 and anything else a MainActivity, or the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public DialogClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                Function0 callback = (Function0) this.payload;
                Intrinsics.checkNotNullParameter(callback, "$onConfirm");
                // The dialog is dismissed before the callback runs, so it is closed even if the
                // callback throws.
                dialog.dismiss();
                callback.invoke();
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(intent);
                return;
            }
        }
    }
}

/*
 * Appends one keypad symbol to the main activity's input, picked by the index given at
 * construction: 0 gives "#", 1 "2", 2 "4" and 3 "6".
 */
package app.call.ui;

import android.view.View;

import com.telrelix.software.magiccontactdialer.activities.MainActivity;
import internal.Intrinsics;

public final class KeypadSpecialListener implements View.OnClickListener {
    /**
     * Only 0 to 3 have their own symbols; every other value reaches the default branch.
     */
    public final int index;
    public final MainActivity activity;

    public KeypadSpecialListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("#");
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("2");
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("4");
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("6");
                return;
            }
            // Any index outside 0 to 3 appends "8", so 4, 7 and -1 all give the same digit.
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("8");
                return;
            }
        }
    }
}

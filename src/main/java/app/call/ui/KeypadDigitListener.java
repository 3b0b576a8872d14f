/*
 * Appends one keypad symbol to the main activity's input, chosen by the index fixed at
 * construction: 0 gives "0", 1 "*", 2 "1", 3 "3", 4 "5" and 5 "7". Together with
 * KeypadSpecialListener, which gives "#" and the even digits 2 to 8, the two classes cover all
 * twelve keypad keys.
 */
package app.call.ui;

import android.view.View;

import com.telrelix.software.magiccontactdialer.activities.MainActivity;
import internal.Intrinsics;

public final class KeypadDigitListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public KeypadDigitListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("0");
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("*");
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("1");
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("3");
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("5");
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("7");
                return;
            }
            // Any index other than 0 to 5, including negatives, falls through to here and appends
            // "9".
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.appendDigit("9");
                return;
            }
        }
    }
}

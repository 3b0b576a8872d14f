/*
 * Places a call with the number typed in the text view, stripped at both ends, passing false as
 * the activity's second argument.
 */
package app.call.ui;

import android.view.View;
import android.widget.TextView;

import com.telrelix.software.magiccontactdialer.activities.MainActivity;
import internal.Intrinsics;

public final class DialNumberClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView textView;

    public DialNumberClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        String number = this.textView.getText().toString();
        // Trim leading and trailing whitespace and control characters
        int length = number.length() - 1;
        int i = 0;
        boolean z = false;
        while (i <= length) {
            // A character is trimmed when it is at or below ' '. The loop first advances i past
            // leading ones, then moves length back past trailing ones, and stops at the first kept
            // character, so "  123 " keeps indexes 2 to 4, which is "123".
            boolean z2 = (number.charAt(!z ? i : length) > ' ' ? 1 : (number.charAt(!z ? i : length) == ' ' ? 0 : -1)) <= 0;
            if (!z) {
                if (!z2) {
                    z = true;
                } else {
                    i++;
                }
            } else if (!z2) {
                break;
            } else {
                length--;
            }
        }
        // Empty or all-blank input leaves i past length, so an empty string is passed on.
        this.activity.placeCall(number.subSequence(i, length + 1).toString(), false);
    }
}

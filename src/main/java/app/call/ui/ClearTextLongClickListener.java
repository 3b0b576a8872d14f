/*
 * Empties the given text view on a long press.
 */
package app.call.ui;

import android.view.View;
import android.widget.TextView;

public final class ClearTextLongClickListener implements View.OnLongClickListener {
    public final TextView textView;

    public ClearTextLongClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.textView.setText("");
        // Returning true marks the long click as consumed.
        return true;
    }
}

package ui;

import android.view.View;
import android.widget.TextView;

/**
 * Deletes the last character of the number; an empty field stays empty.
 */
public final class KeypadBackspaceListener implements View.OnClickListener {
    public final int kind;
    public final TextView textView;

    public KeypadBackspaceListener(int kind, TextView textView) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text = this.textView.getText();
        if (text.length() > 0) {
            this.textView.setText(text.subSequence(0, text.length() - 1));
        }
    }
}

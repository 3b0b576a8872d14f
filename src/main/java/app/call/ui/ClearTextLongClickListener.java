package app.call.ui;

import android.view.View;
import android.widget.TextView;

import com.telrelix.software.magiccontactdialer.activities.MainActivity;

public final class ClearTextLongClickListener implements View.OnLongClickListener {
    public final TextView textView;

    public ClearTextLongClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View view) {
        int flags = MainActivity.NO_FLAGS;
        this.textView.setText("");
        // Long press empties the text; returning true consumes the event so a click does not also
        // fire.
        return true;
    }
}

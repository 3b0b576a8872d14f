/*
 * Wraps the inflated call screen and looks up each of its views once by id, so callers reach them
 * as final fields instead of searching the tree. inflate builds the layout with no parent and
 * hands the root to bind, which casts it to RelativeLayout before the lookups; a root of another
 * type fails there with ClassCastException. An id missing from the layout leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.software.magiccontactdialer.R;
import com.telrelix.software.magiccontactdialer.helpers.Canvas;

/**
 * The views of res/layout/call_activity.xml, as view binding would generate them.
 */
public final class CallActivityBinding {
    public final RelativeLayout root;
    public final ImageView ivPhoto;
    public final TextView tvName;
    public final TextView tvNumber;
    public final Button btnAnswer;
    public final ImageView LSpeakerImg;
    public final Canvas canvas;
    public final View sVertical;
    public final View sHorizontal;
    public final View sAuxVertical;
    public final View sAuxHorizontal;

    private CallActivityBinding(RelativeLayout root) {
        this.root = root;
        this.ivPhoto = root.findViewById(R.id.iv_photo);
        this.tvName = root.findViewById(R.id.tv_name);
        this.tvNumber = root.findViewById(R.id.tv_number);
        this.btnAnswer = root.findViewById(R.id.btn_answer);
        this.LSpeakerImg = root.findViewById(R.id.L_speaker_img);
        this.canvas = root.findViewById(R.id.canvas);
        this.sVertical = root.findViewById(R.id.s_vertical);
        this.sHorizontal = root.findViewById(R.id.s_horizontal);
        this.sAuxVertical = root.findViewById(R.id.s_aux_vertical);
        this.sAuxHorizontal = root.findViewById(R.id.s_aux_horizontal);
    }

    /**
     * A null parent with attachToRoot false returns the layout's own root, which the caller then
     * passes to setContentView.
     */
    public static CallActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.call_activity, null, false));
    }

    public static CallActivityBinding bind(View rootView) {
        return new CallActivityBinding((RelativeLayout) rootView);
    }
}

/*
 * Holds margin layout params that carry an extra gravity value, read from the ActionBarLayout
 * styleable when inflated, plus a single-method callback interface.
 */
package d;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class a_2 {

    public static class a_3 extends ViewGroup.MarginLayoutParams {

        public int a = 0;

        public a_3(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.ActionBarLayout);
            // Reads attribute index 0 of the styleable and uses 0 when the attribute is unset.
            this.a = obtainStyledAttributes.getInt(0, 0);
            obtainStyledAttributes.recycle();
        }

        public a_3(a_3 gravityParams) {
            super(gravityParams);
            this.a = 0;
            // Copying from another a_3 keeps its gravity, while the plain LayoutParams constructor
            // below leaves it at 0.
            this.a = gravityParams.a;
        }

        public a_3(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            this.a = 0;
        }

        public a_3() {
            super(WRAP_CONTENT, WRAP_CONTENT);
            // Default params wrap content and sit at the start edge, centered vertically.
            this.a = Gravity.START | Gravity.CENTER_VERTICAL;
        }
    }

    public interface b_2 {
        void a();
    }
}

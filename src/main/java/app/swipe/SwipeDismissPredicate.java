package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import h0.h0_2;
import h0.y_2;

import i0.l;

import java.util.WeakHashMap;

/**
 * Dismiss action for a swipe-dismissable view: it moves the view a full width in the swipe
 * direction and makes it fully transparent.
 */
public final class SwipeDismissPredicate implements l {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissPredicate(final SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean a(View view) {
        final SwipeDismissBehavior swipeDismissBehavior = this.behavior;

        // If the behavior refuses the view, it returns false and leaves the view untouched.
        if (!swipeDismissBehavior.canSwipeDismissView(view))
            return false;

        WeakHashMap<View, h0_2> weakHashMap = y_2.a;
        boolean isRtl = (y_2.e_2.d(view) == 1);
        // A direction value of 1 counts as right-to-left. Start-to-end in RTL, or end-to-start in
        // LTR, moves the view leftward, so the offset is negated.
        boolean invert = (swipeDismissBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) ||
                (swipeDismissBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);
        int width = view.getWidth();
        if (invert) width = -width;

        // Move the view out by its own width in the dismiss direction and hide it.
        view.offsetLeftAndRight(width);
        view.setAlpha(0f);

        return true;
    }

}

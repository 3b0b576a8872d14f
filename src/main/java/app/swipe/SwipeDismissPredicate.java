package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Dismiss action for a swipe-dismissable view: it moves the view a full width in the swipe
 * direction, makes it fully transparent and tells the behavior's dismiss listener.
 */
public final class SwipeDismissPredicate implements AccessibilityViewCommand {

    public final SwipeDismissBehavior behavior;

    public SwipeDismissPredicate(final SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        final SwipeDismissBehavior swipeDismissBehavior = this.behavior;

        // If the behavior refuses the view, it returns false and leaves the view untouched.
        if (!swipeDismissBehavior.canSwipeDismissView(view))
            return false;

        boolean isRtl = (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL);
        // A direction value of 1 counts as right-to-left. Start-to-end in RTL, or end-to-start in
        // LTR, moves the view leftward, so the offset is negated.
        boolean invert = (swipeDismissBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) ||
                (swipeDismissBehavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);
        int width = view.getWidth();
        if (invert) width = -width;

        // Move the view out by its own width in the dismiss direction and hide it.
        view.offsetLeftAndRight(width);
        view.setAlpha(0f);
        if (swipeDismissBehavior.listener != null)
            swipeDismissBehavior.listener.onDismiss(view);

        return true;
    }

}

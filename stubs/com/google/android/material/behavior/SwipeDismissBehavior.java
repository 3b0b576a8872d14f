package com.google.android.material.behavior;

import android.view.View;

/**
 * Stand-in for the material library's SwipeDismissBehavior: the swipe direction and the dismiss
 * listener that SwipeDismissPredicate reads, and the check whether a view may be swiped away.
 */
public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;

    public int swipeDirection = SWIPE_DIRECTION_START_TO_END;
    public OnDismissListener listener;

    public interface OnDismissListener {
        void onDismiss(View view);
    }

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}

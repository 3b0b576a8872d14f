/*
 * Applies each animated Float frame to a target chosen by kind: kind 0 sets the alpha of the
 * holder's overlay view, and any other kind sets a View's translationY.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View

class ViewAnimatorUpdateListener(kind: Int, target: Any) : ValueAnimator.AnimatorUpdateListener {
    // kind selects which target and property the animation drives
    private val kind: Int
    private val target: Any

    init {
        this.kind = kind
        this.target = target
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.kind) {
            0 -> {
                // The cast throws if target does not match kind.
                val holder = this.target as CallOverlayHolder
                holder.overlayView.alpha = (animation.getAnimatedValue() as Float)
            }
            else -> {
                (this.target as View).translationY = (animation.getAnimatedValue() as Float)
            }
        }
    }
}

/*
 * Scales a view uniformly by each animated value and shifts it so the scaling looks anchored at
 * the target point rather than the pivot.
 */
package app.call.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout

class ScaleUpdateListener(view: RelativeLayout, val targetX: Float, val pivotX: Int, val targetY: Float, val pivotY: Int) : ValueAnimator.AnimatorUpdateListener {
    val view: View = view
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scaleValue = animation.animatedValue as Float
        view.scaleX = scaleValue
        view.scaleY = scaleValue
        // For example, targetX 100, pivotX 40 and scale 0.5 give translationX 30, and scale 1
        // gives no offset.
        view.translationX = (targetX - pivotX) * (1 - scaleValue)
        view.translationY = (targetY - pivotY) * (1 - scaleValue)
    }
}

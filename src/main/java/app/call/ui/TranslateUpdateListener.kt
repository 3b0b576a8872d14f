/*
 * Moves a view by each animated Float value, horizontally for modes 0 and 1 and vertically for any
 * other mode.
 */
package app.call.ui

import android.animation.ValueAnimator
import android.view.View

class TranslateUpdateListener(val view: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> view.translationX = animation.animatedValue as Float
            1 -> view.translationX = animation.animatedValue as Float
            else -> view.translationY = animation.animatedValue as Float
        }
    }
}

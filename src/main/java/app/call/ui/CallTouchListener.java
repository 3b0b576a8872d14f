/*
 * Handles touches on the call screen, acting only on ACTION_DOWN and returning true for every
 * down. Mode 0 zooms the activity's root layout around the touch point and makes the buttons
 * clickable. It then posts a TimeoutRunnable that plays the zoom back and disables them. Any other
 * mode runs a three-tap scan. Step 1 draws a half-screen box around the tap and sweeps sVertical
 * across it. Step 2 pauses that sweep and sweeps sHorizontal down the box. Step 3 calls
 * simulateTouch at the paused X and current Y, then cancels both animators. The scan state lives
 * in CallActivity fields that the end actions also use.
 */
package app.call.ui;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.telrelix.software.magiccontactdialer.activities.CallActivity;
import com.telrelix.software.magiccontactdialer.helpers.Canvas;
import app.databinding.CallActivityBinding;
import app.ui.ViewAnimatorUpdateListener;
import kotlin.jvm.internal.Intrinsics;

public final class CallTouchListener implements View.OnTouchListener {

    /**
     * Set once in the constructor; 0 selects the zoom path, and any other value selects the scan
     * path.
     */
    public final int mode;
    /**
     * Holds the binding, both animators and the zoom and scan fields that each touch reads and
     * writes.
     */
    public final CallActivity activity;

    public CallTouchListener(final CallActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Stays false for every non-down event, so moves and ups are not consumed by this
        // listener.
        boolean b = false;
        switch (this.mode) {
            case 0: {
                final CallActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Coordinates are relative to the touched view; they become the zoom focus.
                    final float x = motionEvent.getX();
                    final float y = motionEvent.getY();
                    // isZoomed stops a second down from restarting the zoom. TimeoutRunnable
                    // clears it.
                    if (!activity.isZoomed) {
                        final CallActivityBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final RelativeLayout root = binding.root;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        final float zoomStartScale = activity.zoomStartScale;
                        final float zoomTargetScale = activity.zoomTargetScale;
                        final long transactionDelay = activity.transactionDelay;
                        // Integer screen centre: a 1080 x 2340 screen gives (540, 1170), and an
                        // odd width such as 1081 still gives 540.
                        final int centerX = activity.getResources().getDisplayMetrics().widthPixels / 2;
                        final int centerY = activity.getResources().getDisplayMetrics().heightPixels / 2;
                        // Scales from zoomStartScale to zoomTargetScale over transactionDelay ms.
                        // ScaleUpdateListener gets the root view, the tap point and the centre.
                        final ValueAnimator ofFloat = ValueAnimator.ofFloat(zoomStartScale, zoomTargetScale);
                        ofFloat.setDuration(transactionDelay);
                        ofFloat.setInterpolator(new LinearInterpolator());
                        ofFloat.addUpdateListener(new ScaleUpdateListener(root, x, centerX, y, centerY));
                        ofFloat.addListener(new LogAnimationListener());
                        // Set before start, so a down that arrives while the zoom runs is ignored
                        // by the check above.
                        activity.isZoomed = true;
                        ofFloat.start();
                        // Buttons are clickable only while zoomed; TimeoutRunnable turns them off
                        // again.
                        activity.setButtonsClickable(true);
                        // Posted on the Looper of the calling thread. The delay covers the zoom
                        // plus the interaction time. For example, transactionDelay 500 and
                        // interactionTime 3000 fire the timeout 3500 ms after the tap, which is
                        // 3000 ms after the zoom ends.
                        new Handler().postDelayed(new TimeoutRunnable(activity, ofFloat), activity.interactionTime + activity.transactionDelay);
                    }
                    // True even when a zoom is already running, so that down is still consumed.
                    b = true;
                }
                return b;
            }
            default: {
                final CallActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    final float x2 = motionEvent.getX();
                    final float y2 = motionEvent.getY();
                    // A non-zero startX means step 2 has run and this tap is step 3.
                    if (activity2.startX != 0.0f) {
                        final CallActivityBinding binding2 = activity2.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Current Y of the moving horizontal line; together with startX it gives
                        // the simulated touch point.
                        final float translationY = binding2.sHorizontal.getTranslationY();
                        final float startX = activity2.startX;
                        // Cleared before simulateTouch. With both flags also cleared below, the
                        // next tap starts over at step 1.
                        activity2.startX = 0.0f;
                        activity2.simulateTouch(startX, translationY);
                        activity2.isScanningY = false;
                        activity2.isScanningX = false;
                        // Both animators exist here: startX is only set in step 2, after step 1
                        // created animateX and before step 2 creates animateY.
                        final ValueAnimator animateX = activity2.animateX;
                        if (animateX == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("animateX");
                            throw null;
                        }
                        // cancel() on a started or paused animator also reports its end, so
                        // PanEndListener still invokes AnimationXEndAction.
                        animateX.cancel();
                        final ValueAnimator animateY = activity2.animateY;
                        if (animateY != null) {
                            animateY.cancel();
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("animateY");
                            throw null;
                        }
                    }
                    else {
                        final boolean isScanningX = activity2.isScanningX;
                        // The same duration is used for the step 1 sweep and the step 2 sweep.
                        final long defaultInterval = activity2.defaultInterval;
                        startScanY: {
                            // Step 2 runs only after step 1, while isScanningX is true and isScanningY
                            // is false.
                            if (!isScanningX || activity2.isScanningY) {
                                break startScanY;
                            }
                            activity2.isScanningX = false;
                            activity2.isScanningY = true;
                            final CallActivityBinding binding3 = activity2.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // X of the vertical line at this tap, used in step 3 as the simulated
                            // touch X. Setting it is also what marks step 3 as next.
                            activity2.startX = binding3.sVertical.getTranslationX();
                            final CallActivityBinding binding4 = activity2.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final View sHorizontal = binding4.sHorizontal;
                            Intrinsics.checkNotNullExpressionValue(sHorizontal, "binding.sHorizontal");
                            sHorizontal.setVisibility(View.VISIBLE);
                            // startY and deltaY are the top and bottom of the box drawn in step 1.
                            final float startY = activity2.startY;
                            final float deltaY = activity2.deltaY;
                            final ValueAnimator animateX = activity2.animateX;
                            if (animateX == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("animateX");
                                throw null;
                            }
                            // Paused rather than cancelled, so the vertical line stays at startX
                            // and step 3 can still cancel the animator.
                            animateX.pause();
                            final CallActivityBinding binding5 = activity2.binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final View sHorizontal2 = binding5.sHorizontal;
                            Intrinsics.checkNotNullExpressionValue(sHorizontal2, "binding.sHorizontal");
                            final LinearInterpolator linearInterpolator = new LinearInterpolator();
                            final AnimationYEndAction animationYEndAction = new AnimationYEndAction(activity2);
                            // Sweeps from the box top to its bottom, falling back to the screen
                            // height when deltaY is 0. For example, a box from 585 to 1755 is
                            // swept over defaultInterval ms.
                            final ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[] { (startY == 0.0f) ? 0.0f : startY, (deltaY == 0.0f) ? activity2.getResources().getDisplayMetrics().heightPixels : deltaY });
                            ofFloat2.setDuration(defaultInterval);
                            ofFloat2.setInterpolator(linearInterpolator);
                            ofFloat2.addUpdateListener(new ViewAnimatorUpdateListener(1, sHorizontal2));
                            ofFloat2.addListener(new AnimationEndListener(animationYEndAction));
                            // Kept so that step 3 can cancel it.
                            activity2.animateY = ofFloat2;
                            ofFloat2.start();
                        }
                        // This is checked after step 2 has set isScanningY, so one tap never runs
                        // both steps.
                        if (!isScanningX && !activity2.isScanningY) {
                            // Half-screen box centered on the touch point, kept inside the screen
                            final float screenWidth = (float)activity2.getResources().getDisplayMetrics().widthPixels;
                            final float screenHeight = (float)activity2.getResources().getDisplayMetrics().heightPixels;
                            final float halfWidth = screenWidth / 2.0f;
                            final float halfHeight = screenHeight / 2.0f;
                            final float boxWidth = halfWidth;
                            // Worked example on a 1080 x 2340 screen. A tap at (540, 1170) gives
                            // left 270, top 585, right 810 and bottom 1755. A tap at (100, 2300)
                            // is clamped to left 0, top 1170, right 540 and bottom 2340, so the
                            // box never leaves the screen.
                            final float min = Math.min(Math.max(x2 - halfWidth / 2.0f, 0.0f), screenWidth - boxWidth);
                            final float min2 = Math.min(Math.max(y2 - halfHeight / 2.0f, 0.0f), screenHeight - halfHeight);
                            final float right = boxWidth + min;
                            final float bottom = halfHeight + min2;
                            // Stored for step 2, which sweeps between these two values.
                            activity2.startY = min2;
                            activity2.deltaY = bottom;
                            // Marks step 1 as running, so the next tap goes to step 2.
                            activity2.isScanningX = true;
                            activity2.isScanningY = false;
                            final CallActivityBinding binding6 = activity2.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final View sVertical = binding6.sVertical;
                            Intrinsics.checkNotNullExpressionValue(sVertical, "binding.sVertical");
                            sVertical.setVisibility(View.VISIBLE);
                            final CallActivityBinding binding7 = activity2.binding;
                            if (binding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Gives the box edges to the helpers Canvas held by the binding, marks
                            // it active and invalidates it so it redraws.
                            final Canvas g = binding7.canvas;
                            g.left = min;
                            g.top = min2;
                            g.right = right;
                            g.bottom = bottom;
                            g.active = true;
                            g.invalidate();
                            final CallActivityBinding binding8 = activity2.binding;
                            if (binding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            final View sVertical2 = binding8.sVertical;
                            Intrinsics.checkNotNullExpressionValue(sVertical2, "binding.sVertical");
                            final LinearInterpolator linearInterpolator2 = new LinearInterpolator();
                            final AnimationXEndAction animationXEndAction = new AnimationXEndAction(activity2);
                            // Sweeps sVertical from the box's left edge to its right edge over
                            // defaultInterval ms, for example 270 to 810.
                            final ValueAnimator ofFloat3 = ValueAnimator.ofFloat(new float[] { (min == 0.0f) ? 0.0f : min, (right == 0.0f) ? activity2.getResources().getDisplayMetrics().heightPixels : right });
                            ofFloat3.setDuration(defaultInterval);
                            ofFloat3.setInterpolator(linearInterpolator2);
                            // TranslateUpdateListener gets sVertical with kind 1; PanEndListener
                            // runs AnimationXEndAction when the sweep ends.
                            ofFloat3.addUpdateListener(new TranslateUpdateListener(sVertical2, 1));
                            ofFloat3.addListener(new PanEndListener(animationXEndAction));
                            // Kept so that step 2 can pause it and step 3 can cancel it.
                            activity2.animateX = ofFloat3;
                            ofFloat3.start();
                        }
                    }
                    // Every down is consumed, even one that matches none of the three steps.
                    b = true;
                }
                return b;
            }
        }
    }
}

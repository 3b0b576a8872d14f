package app.ui

import android.view.View

/** Holds the overlay view whose alpha ViewAnimatorUpdateListener kind 0 animates. */
class CallOverlayHolder(val overlayView: View)

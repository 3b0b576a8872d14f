/*
 * A custom view that, while its active flag is set, draws one rectangle at the bounds held in its
 * public fields: a half-transparent coral fill, then a 15-pixel opaque coral outline.
 */
package com.telrelix.software.magiccontactdialer.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import internal.Intrinsics;

public final class Canvas extends View {
    /**
     * Nothing beyond the base view is drawn while this is false; a change shows on the next draw
     * pass.
     */
    public boolean active;

    /**
     * The four bounds go straight to drawRect as left, top, right and bottom in view pixel
     * coordinates.
     */
    public float left;

    public float top;

    public float right;

    public float bottom;

    public Canvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    @Override
    public final void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        Paint p3 = new Paint();
        p3.setColor(Color.argb(255, 255, 0, 0));
        p3.setStyle(Paint.Style.FILL);

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.argb(128, 255, 127, 80));

        Paint p2 = new Paint();
        p2.setStyle(Paint.Style.STROKE);
        p2.setStrokeWidth(15);
        p2.setColor(Color.argb(255, 255, 127, 80));

        // The fill is drawn first so the stroke lands on top of its edge.
        if(active) {
            if (canvas != null) {
                canvas.drawRect(left, top, right, bottom, p);
            }
            if (canvas != null) {
                canvas.drawRect(left, top, right, bottom, p2);
            }
        }
    }
}

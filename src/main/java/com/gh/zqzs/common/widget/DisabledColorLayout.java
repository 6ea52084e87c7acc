/*
 * A RelativeLayout whose background switches between a fixed light grey when disabled and the
 * enabledColor field when enabled. While a view animation runs, it keeps asking for redraws.
 */
package com.gh.zqzs.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DisabledColorLayout extends RelativeLayout {

    final int disabledColor = Color.parseColor("#E2E2E2");
    /**
     * Package-visible and not set in this class, so setEnabled(true) applies whatever value code
     * in this package has stored here.
     */
    int enabledColor;
    public boolean active = false;
    boolean animating = false;

    public DisabledColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Calling invalidate from inside onDraw queues the next frame, so redraws repeat every
        // frame until onAnimationEnd clears the flag.
        if (animating)
            invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled)
            setBackgroundColor(enabledColor);
        else
            setBackgroundColor(disabledColor);
        // The background setters already request a redraw; this makes it explicit after every
        // state change.
        invalidate();
    }
}

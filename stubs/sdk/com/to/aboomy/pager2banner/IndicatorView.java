// Stand-in for Pager2Banner's IndicatorView (com.to.aboomy.pager2banner, not on Maven Central): a row of dots, the selected one stretched.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int indicatorColor = 0x88FFFFFF;
    private int selectedColor = Color.WHITE;
    private float radius;
    private float spacing;
    private float selectedRatio = 1f;
    private int count;
    private int position;
    private float offset;
    private RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        super(context);
        radius = dp(3.5f);
        spacing = dp(10f);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectedColor = color;
        invalidate();
        return this;
    }

    /** Dot radius in dp. */
    public IndicatorView setIndicatorRadius(float radiusDp) {
        radius = dp(radiusDp);
        requestLayout();
        return this;
    }

    /** Width of the selected dot as a multiple of a dot's width. */
    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        selectedRatio = Math.max(1f, ratio);
        requestLayout();
        return this;
    }

    /** Gap between dots in dp. */
    public IndicatorView setIndicatorSpacing(float spacingDp) {
        spacing = dp(spacingDp);
        requestLayout();
        return this;
    }

    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    RelativeLayout.LayoutParams getParams() {
        return params;
    }

    void setCount(int count) {
        this.count = count;
        position = 0;
        offset = 0f;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
    }

    void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = count <= 0 ? 0 : count * 2 * radius + (count - 1) * spacing + 2 * radius * (selectedRatio - 1);
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float extra = 2 * radius * (selectedRatio - 1);
        float left = 0;
        for (int i = 0; i < count; i++) {
            // Only one look is drawn: rounded bars, where the selected bar is widened by
            // selectedRatio and hands that extra width to the next bar as offset grows.
            // Pager2Banner's IndicatorView can also draw other dot styles chosen through
            // setIndicatorStyle, which this stub does not have.
            float grow = i == position ? extra * (1 - offset) : i == (position + 1) % count ? extra * offset : 0;
            rect.set(left, 0, left + 2 * radius + grow, 2 * radius);
            paint.setColor(i == position ? selectedColor : indicatorColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left = rect.right + spacing;
        }
    }
}

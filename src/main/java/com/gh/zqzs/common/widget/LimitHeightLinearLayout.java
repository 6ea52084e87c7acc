/*
 * LinearLayout whose height is capped at a maximum, read in pixels from the limitHeight attribute
 * and defaulting to 240 dp.
 */
package com.gh.zqzs.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.beieryouxi.zqshouyou.R;

import app.resources.ResourceIds;
import app.util.DisplayUtils;

public class LimitHeightLinearLayout extends LinearLayout {

    /**
     * In pixels; setLimitHeight also takes pixels and triggers a new layout.
     */
    private int maxHeight;

    public LimitHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.limitHeightLinearLayoutAttrs);
            maxHeight = ta.getDimensionPixelSize(R.styleable.LimitHeightLinearLayout_limitHeight, DisplayUtils.dipToPxWithContext(getContext(), 240));
            ta.recycle();
        } else {
            maxHeight = DisplayUtils.dipToPxWithContext(getContext(), 240);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        int newHeightMeasureSpec;
        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED: {
                // An UNSPECIFIED parent becomes AT_MOST maxHeight, so the content can still be
                // shorter. EXACTLY and AT_MOST keep their mode with the size clamped. With
                // maxHeight 480, AT_MOST 600 becomes AT_MOST 480, and EXACTLY 300 stays EXACTLY
                // 300.
                newHeightMeasureSpec = mode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                        : MeasureSpec.makeMeasureSpec(
                        size > maxHeight ? maxHeight : size, mode);
                super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
                break;
            }
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setLimitHeight(int limitHeight) {
        this.maxHeight = limitHeight;
        requestLayout();
    }


}

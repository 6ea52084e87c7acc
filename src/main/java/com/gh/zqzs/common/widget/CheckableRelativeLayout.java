/*
 * A RelativeLayout that holds a checked flag, shows it through the state_checked drawable state
 * and copies it to every Checkable view beneath it. setChecked stores the flag, refreshes the
 * drawable state and walks the child tree. toggle and initView both go through setChecked.
 */
package com.gh.zqzs.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * RelativeLayout with a checked state, passed on to its checkable children (as CheckableLinearLayout).
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked = false;

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the item unchecked, before its list marks one of them. */
    public void initView() {
        setChecked(false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // The extra slot is the one mergeDrawableStates fills with state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawableState();
        setChildrenChecked(this, checked);
    }

    /**
     * Recurses into every nested ViewGroup, so a Checkable two levels down is reached too. A child
     * that is both Checkable and a ViewGroup is set first and then searched.
     */
    private void setChildrenChecked(ViewGroup view, boolean checked) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
            if (child instanceof ViewGroup) {
                setChildrenChecked((ViewGroup) child, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}

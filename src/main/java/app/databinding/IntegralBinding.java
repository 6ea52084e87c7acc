/*
 * Binds one award record to a row of two texts. setIntegral stores the record and requests a
 * rebind, and executeBindings writes the record's creation time to tvIntegral and its score
 * followed by a unit string to tvIntegralUnit. Bit 0x1 marks a new record and 0x2 a full refresh;
 * either one rewrites both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.ActivityAwardRecord;
import app.util.BindingAdapters;
import com.beieryouxi.zqshouyou.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class IntegralBinding extends IntegralBindingBase {

    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    @NonNull
    private final TextView tvIntegral;

    @NonNull
    private final TextView tvIntegralUnit;


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all three views are found by tags in slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public IntegralBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IntegralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives no views, so this class keeps all three itself.
        super(bindingComponent, root, 0
        );


        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvIntegral = (TextView) bindings[1];
        this.tvIntegral.setTag(null);
        this.tvIntegralUnit = (TextView) bindings[2];
        this.tvIntegralUnit.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, which also falls inside the 0x3 mask used by
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setIntegral(@Nullable ActivityAwardRecord integral) {
        this.mIntegral = integral;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first; the texts change only when the requested rebind runs
        // executeBindings.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityAwardRecord integral = this.mIntegral;
        // Mask 0x3 makes a new record or a full refresh recompute and rewrite both views.
        long integralDirty = dirtyFlags & 0x3L;
        String integralText = null;
        long integralTime;
        if (integralDirty != 0) {
            if (integral != null) {
                integralText = integral.getScore();
                integralTime = integral.getCreated_time();
            } else {
                integralTime = 0L;
            }
            // The shown text is the score followed directly by a resource string; for a score "20"
            // it is "20" then that string.
            integralText = integralText
                    + tvIntegralUnit.getResources().getString(R.string.fragment_me_integral);
        } else {
            integralTime = 0L;
        }
        if (integralDirty != 0) {
            // tvIntegral receives the creation time formatted as a date-time, and tvIntegralUnit
            // the score text built above.
            BindingAdapters.setDateTime(this.tvIntegral, integralTime);
            TextViewBindingAdapter.setText(this.tvIntegralUnit, integralText);
        }
    }
}

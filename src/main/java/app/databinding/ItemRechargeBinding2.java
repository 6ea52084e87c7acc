/*
 * Concrete item_recharge binding that, on each rebind, loads the recharge's icon into the image
 * view and writes the game name, a yuan-prefixed payment amount and a formatted creation time.
 * setRecharge stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings clears the flags and writes the views only when a flag is set and a
 * recharge is present.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.model2.Recharge;
import app.util.BindingAdapters;

/**
 * Binding of item_recharge.
 */
public class ItemRechargeBinding2 extends ItemRechargeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemRechargeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four row views at 1 to 4, in the order of the superclass
        // constructor's parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRechargeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.iconImage.setTag(null);
        this.gameText.setTag(null);
        this.payText.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Recharge recharge = mRecharge;
        // With a null recharge nothing is written, so the views keep whatever the previous
        // recharge put there.
        if ((dirtyFlags & 0x3L) != 0 && recharge != null) {
            BindingAdapters.loadImage(this.iconImage, recharge.getIcon());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameText, recharge.getGame());
            // Plain string concatenation, e.g. a getRealPlay value of 30 gives "¥30".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payText, "¥" + recharge.getRealPlay());
            BindingAdapters.setDateTime(this.timeText, recharge.getCreateTime());
        }
    }

    @Override
    public void setRecharge(@Nullable Recharge recharge) {
        this.mRecharge = recharge;
        synchronized (this) {
            // Bit 0x1 lies inside the 0x3 mask tested in executeBindings, so a new recharge always
            // triggers the write when it is non-null.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}

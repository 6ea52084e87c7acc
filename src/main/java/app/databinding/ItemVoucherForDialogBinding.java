/*
 * Binds a voucher row shown in a dialog: the item's discount money and voucher name go into two
 * text views that have no id of their own, while the guideline, icon and root are handed to the
 * base class. setItem and invalidateAll mark dirty bits and request a rebind, and executeBindings
 * writes the two texts when either bit is set. A null item leaves both texts as they were.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.Voucher;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_voucher_for_dialog
 */
public class ItemVoucherForDialogBinding extends GuidelineItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the guideline and icon have ids. Slots 1 and 2 hold the two bound text views, which
        // mapBindings finds through their layout binding tags rather than through ids.
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }

    private final TextView mboundView1;
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public ItemVoucherForDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemVoucherForDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[3], (ImageView) bindings[4], (ConstraintLayout) bindings[0]);
        // Clearing each tag once the view is captured keeps the layout's binding tags off the live
        // views.
        this.root.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
    public void setItem(@Nullable Voucher item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is OR-ed in so a pending full refresh (0x2) is kept; the rebind request then
        // schedules executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Voucher item = mItem;
        // Both conditions must hold: a dirty bit from setItem or invalidateAll, and a non-null
        // item; when the item is null the two views are not touched.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getDiscountMoney());
            TextViewBindingAdapter.setText(this.mboundView2, item.getVoucherName());
        }
    }
}

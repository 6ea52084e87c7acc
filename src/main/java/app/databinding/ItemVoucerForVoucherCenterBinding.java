/*
 * Binds a Voucher's discount amount and name into the voucher-centre row, and exposes five views
 * by id for other code to fill or wire up. setVoucher stores the voucher and sets bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings clears the flags and
 * writes the two texts, null when no voucher is set. Its inflate inflates the layout detached,
 * adds it to the parent only on request, then builds the binding on the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_voucer_for_voucher_center: one voucher in a voucher-centre row: amount, name, time left and the claim button.
 */
public class ItemVoucerForVoucherCenterBinding extends ViewDataBinding {
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvEndTime;
    public final android.widget.FrameLayout receiveLayout;
    public final android.widget.TextView tvStatus;

    /**
     * The current voucher, null until setVoucher runs; executeBindings reads it after taking the
     * flags.
     */
    @Bindable
    protected app.model2.Voucher mVoucher;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 match the casts in the private constructor; mapBindings is asked for six
        // slots to include the root at 0.
        sViewsWithIds.put(R.id.tv_money, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_end_time, 3);
        sViewsWithIds.put(R.id.receive_layout, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
    }

    /**
     * Starts at -1 so pending work shows before the constructor's invalidateAll sets the mask to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemVoucerForVoucherCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemVoucerForVoucherCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvMoney = (android.widget.TextView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvEndTime = (android.widget.TextView) bindings[3];
        this.receiveLayout = (android.widget.FrameLayout) bindings[4];
        this.tvStatus = (android.widget.TextView) bindings[5];

        ((View) bindings[0]).setTag(null);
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
            // Reads the flags under the same lock the setters use, so a bit set on another thread
            // is seen.
            return mDirtyFlags != 0;
        }
    }

    public void setVoucher(@Nullable app.model2.Voucher voucher) {
        this.mVoucher = voucher;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Only schedules a rebind; the texts change when executeBindings later runs.
        requestRebind();
    }

    @Nullable
    public app.model2.Voucher getVoucher() {
        return mVoucher;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.Voucher voucher = mVoucher;
        // Either bit triggers both texts. With a null voucher, both views get null and so show no
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(tvMoney, voucher == null ? null : voucher.getDiscountMoney());
            TextViewBindingAdapter.setText(tvName, voucher == null ? null : voucher.getName());
        }
    }

    @NonNull
    public static ItemVoucerForVoucherCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoucerForVoucherCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false still uses root for layout params, and returns the
        // inflated view itself, which the constructor needs as the binding's root.
        View view = inflater.inflate(R.layout.item_voucer_for_voucher_center, root, false);
        // The view is added by hand only when asked and a parent exists; a null root with
        // attachToRoot true gives a detached view.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // Creating the binding directly runs mapBindings and invalidateAll, so a first pass is
        // scheduled before the caller sets a voucher.
        return new ItemVoucerForVoucherCenterBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

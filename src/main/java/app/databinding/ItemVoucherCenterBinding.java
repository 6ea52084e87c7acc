/*
 * Binds one voucher-centre row: only the game name text is filled from the VoucherCenter variable,
 * while the two containers and the recycler view are captured and exposed for the caller to fill.
 * setVoucherCenter stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings
 * clears the flags under the lock and writes the name when bit 0x1 or the refresh bit 0x2 is set.
 * The static inflate methods build the view from item_voucher_center and wrap it in this binding.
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
 * Binding of item_voucher_center: one game's row in the voucher centre: its name and its vouchers side by side.
 */
public class ItemVoucherCenterBinding extends ViewDataBinding {
    public final android.widget.LinearLayout gameContainer;
    public final android.widget.TextView tvGameName;
    public final android.widget.LinearLayout allTypeContainer;
    /**
     * Exposed but never driven here; the caller supplies its adapter and items.
     */
    public final androidx.recyclerview.widget.RecyclerView voucherRecyclerView;

    @Bindable
    protected app.model2.VoucherCenter mVoucherCenter;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_container, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.all_type_container, 3);
        sViewsWithIds.put(R.id.voucher_recycler_view, 4);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemVoucherCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root and indexes 1 to 4 hold the ids mapped above, in the
        // same order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemVoucherCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.gameContainer = (android.widget.LinearLayout) bindings[1];
        this.tvGameName = (android.widget.TextView) bindings[2];
        this.allTypeContainer = (android.widget.LinearLayout) bindings[3];
        this.voucherRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];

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
            return mDirtyFlags != 0;
        }
    }

    public void setVoucherCenter(@Nullable app.model2.VoucherCenter voucherCenter) {
        this.mVoucherCenter = voucherCenter;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a set right after construction
            // leaves 0x3 and both reasons are seen by the next pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public app.model2.VoucherCenter getVoucherCenter() {
        // Returns the last value passed to setVoucherCenter, which may be null.
        return mVoucherCenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.VoucherCenter voucherCenter = mVoucherCenter;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null VoucherCenter sets the name to null instead of leaving the previous text in
            // place.
            TextViewBindingAdapter.setText(tvGameName, voucherCenter == null ? null : voucherCenter.getGameName());
        }
    }

    @NonNull
    public static ItemVoucherCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoucherCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is passed only so the inflater can build layout parameters for it; attaching
        // is done by hand below, and only when a parent exists.
        View view = inflater.inflate(R.layout.item_voucher_center, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // Wraps the new view with the default component set through DataBindingUtil.
        return new ItemVoucherCenterBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

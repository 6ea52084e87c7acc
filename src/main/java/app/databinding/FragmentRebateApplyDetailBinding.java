/*
 * Binds the rebate application detail layout, whose seven child views are reached only by id.
 * mapBindings fills an eight-slot array, with slot 0 as the root and slots 1 to 7 the views listed
 * in sViewsWithIds, and the constructor casts each slot into its field. The binding has no
 * variables, so the dirty flags only mark the first pass, which invalidateAll schedules;
 * executeBindings clears them without writing to any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_rebate_apply_detail: what a rebate application asked for, its status and its recharge records.
 */
public class FragmentRebateApplyDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot index must match the cast in the constructor; a mismatch would put the wrong view
     * in a field or make the cast throw.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_apply_detail_title, 1);
        sViewsWithIds.put(R.id.tv_apply_detail_status, 2);
        sViewsWithIds.put(R.id.tv_apply_detail_zone, 3);
        sViewsWithIds.put(R.id.tv_apply_detail_role, 4);
        sViewsWithIds.put(R.id.tv_apply_detail_time, 5);
        sViewsWithIds.put(R.id.tv_apply_detail_notice, 6);
        sViewsWithIds.put(R.id.rv_apply_detail_records, 7);
    }

    public final android.widget.TextView tvApplyDetailTitle;
    public final android.widget.TextView tvApplyDetailStatus;
    public final android.widget.TextView tvApplyDetailZone;
    public final android.widget.TextView tvApplyDetailRole;
    public final android.widget.TextView tvApplyDetailTime;
    public final android.widget.TextView tvApplyDetailNotice;
    /**
     * Nothing in this binding fills the list; callers set its contents.
     */
    public final androidx.recyclerview.widget.RecyclerView rvApplyDetailRecords;

    private final LinearLayout mboundView0;
    /**
     * Starts at -1, and the constructor's invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentRebateApplyDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentRebateApplyDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root came from a binding tag, so only its tag is cleared; the children were
        // found by id.
        this.mboundView0.setTag(null);
        this.tvApplyDetailTitle = (android.widget.TextView) bindings[1];
        this.tvApplyDetailStatus = (android.widget.TextView) bindings[2];
        this.tvApplyDetailZone = (android.widget.TextView) bindings[3];
        this.tvApplyDetailRole = (android.widget.TextView) bindings[4];
        this.tvApplyDetailTime = (android.widget.TextView) bindings[5];
        this.tvApplyDetailNotice = (android.widget.TextView) bindings[6];
        this.rvApplyDetailRecords = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, and it marks a pending full pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and after that only when
            // invalidateAll runs again, since no setter sets a bit.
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
            // Clears the flags but writes no view, because the layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentRebateApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRebateApplyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component to build the binding for fragment_rebate_detail's
        // sibling layout fragment_rebate_apply_detail.
        return inflateInternal(inflater, R.layout.fragment_rebate_apply_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

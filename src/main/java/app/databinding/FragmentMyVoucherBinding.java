/*
 * Creates a data binding for fragment_my_voucher that has no expressions. mapBindings fills a
 * five-slot array from the id table, and the constructor keeps three of those views as fields,
 * clears the root's tag and marks the binding dirty. executeBindings only resets the flags, so
 * after the first pass hasPendingBindings reports false until invalidateAll sets a flag again.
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
 * Binding of fragment_my_voucher: state tabs over their pager and the link to the voucher centre.
 */
public class FragmentMyVoucherBinding extends ViewDataBinding {
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final com.gh.zqzs.common.widget.TabIndicatorView tabIndicator;
    public final androidx.viewpager.widget.ViewPager viewPager;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, slots 1 to 4; slot 0 is always the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.tab_indicator, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.tv_action, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentMyVoucherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMyVoucherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[1];
        this.tabIndicator = (com.gh.zqzs.common.widget.TabIndicatorView) bindings[2];
        this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[3];
        android.widget.TextView tvAction = (android.widget.TextView) bindings[4];

        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces, rather than ORs, whatever flags were pending, so only this
            // one bit remains.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is inflated with attach set to false and added by hand only when attachToRoot
        // is set and root is non-null. A true flag with a null root therefore just returns an
        // unattached view.
        View view = inflater.inflate(R.layout.fragment_my_voucher, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentMyVoucherBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

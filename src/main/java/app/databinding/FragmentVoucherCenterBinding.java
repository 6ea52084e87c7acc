/*
 * Binds the voucher center layout. mapBindings fills eleven slots with the root and ten views
 * found by id; the constructor copies slots 2 to 10 into public fields and wraps slot 1 in a
 * ToolbarInclude. The class declares no variables, so the dirty flags only record a due bind pass:
 * invalidateAll sets them and requests a rebind, and executeBindings clears them. inflate inflates
 * the layout detached, attaches it when asked and a parent exists, and passes the view to the
 * constructor.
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
 * Binding of fragment_voucher_center: back and account buttons, the banner slot, three type tabs over their pager.
 */
public class FragmentVoucherCenterBinding extends ViewDataBinding {
    public final android.widget.ImageView backButton;
    public final android.widget.TextView accountAction;
    public final android.view.View divider;
    public final android.widget.FrameLayout bannerContainer;
    public final android.widget.TextView firstTab;
    public final android.widget.TextView secondTab;
    public final android.widget.TextView thirdTab;
    public final android.view.View indicator;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final ToolbarInclude toolbarInclude;

    /** The included toolbar piece. */
    public static final class ToolbarInclude {
        public final android.widget.LinearLayout toolbarRoot;

        ToolbarInclude(android.widget.LinearLayout toolbarRoot) {
            this.toolbarRoot = toolbarRoot;
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_root, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.account_action, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.banner_container, 5);
        sViewsWithIds.put(R.id.first_tab, 6);
        sViewsWithIds.put(R.id.second_tab, 7);
        sViewsWithIds.put(R.id.third_tab, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }

    private long mDirtyFlags = -1L;

    public FragmentVoucherCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 and the ten ids mapped above at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentVoucherCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The toolbar root gets no field of its own; it is reachable only through toolbarInclude,
        // which is built below.
        android.widget.LinearLayout toolbarRoot = (android.widget.LinearLayout) bindings[1];
        this.backButton = (android.widget.ImageView) bindings[2];
        this.accountAction = (android.widget.TextView) bindings[3];
        this.divider = (android.view.View) bindings[4];
        this.bannerContainer = (android.widget.FrameLayout) bindings[5];
        this.firstTab = (android.widget.TextView) bindings[6];
        this.secondTab = (android.widget.TextView) bindings[7];
        this.thirdTab = (android.widget.TextView) bindings[8];
        this.indicator = (android.view.View) bindings[9];
        this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[10];
        this.toolbarInclude = new ToolbarInclude(toolbarRoot);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Pending work is marked here by bit 0x2 rather than 0x1. hasPendingBindings only
            // checks that the flags are non-zero, so either bit counts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens inside the lock, so a concurrent invalidateAll or executeBindings
            // is not seen half done.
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
    public static FragmentVoucherCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoucherCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_voucher_center, root, false);
        // Both checks are needed: with a null root, attaching is skipped instead of failing.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentVoucherCenterBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

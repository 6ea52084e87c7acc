/*
 * Binds a coin-exchange screen layout to its view fields. mapBindings fills an 18-slot array from
 * the inflated tree. Most views go to RefreshListBinding, and this class keeps the root, a frame
 * container and an included error layout. One Boolean, loading, decides whether the empty text or
 * the rolling text and footer are visible. setLoading and invalidateAll set dirty bits and request
 * a rebind. executeBindings later takes and clears those bits under the instance lock, applies the
 * visibilities, and then runs the included error layout's own pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

public class CoinExchangeBinding extends RefreshListBinding {

    /**
     * The 18 slots run from the root at slot 0 to slot 17. Slot 4 hosts the included
     * piece_list_error layout, and that layout's binding goes into slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    /**
     * Maps the ids of views that carry no expressions to slots 6 to 17, so mapBindings can place
     * them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(4, 
            new String[] {"piece_list_error"},
            new int[] {5},
            new int[] {com.beieryouxi.zqshouyou.R.layout.piece_list_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.top_iv, 6);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.center_vp, 7);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.ic_coin, 8);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.container_one, 9);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.refreshImg, 10);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_refresh, 11);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.exchangeCoin, 12);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.iv_exchange, 13);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_one, 14);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.swiperefresh, 15);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.recyclerview, 16);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.pg_list_loading, 17);
    }

    private final RelativeLayout rootLayout2;

    /**
     * Bit 0x2 means loading changed and 0x10 means a full invalidation. The constructor's call to
     * invalidateAll replaces the starting all-ones value with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout containerFrame;
    private final ErrorStateBinding mboundView4;
    public CoinExchangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CoinExchangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the view type at that slot, or construction throws
        // ClassCastException. The arguments follow the superclass parameter order, not the slot
        // order.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[13]
            , (TextView) bindings[3]
            , (LoadingView) bindings[17]
            , PieceErrorBinding.bind(((ErrorStateBinding) bindings[5]).getRoot())
            , (RecyclerView) bindings[16]
            , (ImageView) bindings[10]
            , (SwipeRefreshLayout) bindings[15]
            , (ImageView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (RollingTextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout2 = (RelativeLayout) bindings[0];
        // Clears the tag the layout placed on each bound view once that view has been located.
        this.rootLayout2.setTag(null);
        this.containerFrame = (FrameLayout) bindings[4];
        this.containerFrame.setTag(null);
        this.emptyText.setTag(null);
        this.mboundView4 = (ErrorStateBinding) bindings[5];
        // Registers the included error layout as a child binding so that it takes part in this
        // binding's rebinds.
        setContainedBinding(this.mboundView4);
        this.rollingText.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass applies the initial visibilities even
        // if setLoading is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A plain assignment is enough here because 0x10 alone already passes the 0x12
                // test in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The included layout keeps its own dirty bits, so it has to be invalidated separately.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the child counts as pending here as well.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks the loading expression changed (0x2), so the next pass reapplies the visibilities.
     */
    public void setLoading(Boolean loading) {
        // The field is written before the bit is set, so the pass that this bit triggers reads the
        // new value.
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step. A setLoading call that arrives during
            // the pass sets the bit again and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showRolling = loading;
        int emptyTextVisibility = 0;
        int rollingTextVisibility = 0;

        // The mask 0x12 matches both a loading change (0x2) and a full invalidation (0x10).
        if ((dirtyFlags & 0x12L) != 0) {
                // a null value counts as false
                boolean showRollingUnboxed = ViewDataBinding.safeUnbox(showRolling);
            if ((dirtyFlags & 0x12L) != 0) {
                if (showRollingUnboxed) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // Example: loading true makes emptyText GONE and the rolling text VISIBLE. False
                // or null gives the reverse.
                emptyTextVisibility = ((showRollingUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                rollingTextVisibility = ((showRollingUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only when one of the relevant bits was set, so an unrelated rebind
        // leaves their visibility as it is.
        if ((dirtyFlags & 0x12L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
            this.rollingText.setVisibility(rollingTextVisibility);
            this.footerLayout.setVisibility(rollingTextVisibility);
        }
        // Runs the child's bindings after this binding's own, so both are applied in the same
        // pass.
        executeBindingsOn(mboundView4);
    }
}

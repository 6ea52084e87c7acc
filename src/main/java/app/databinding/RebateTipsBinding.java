/*
 * Binds a rebate tips screen that has a refreshable list. The root hosts an included
 * piece_list_error layout, and five views are found by id. No variables are bound, so the dirty
 * bits only report pending work. invalidateAll and hasPendingBindings also reach into the included
 * error binding. executeBindings clears this binding's bits and then runs the error binding's
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;

public class RebateTipsBinding extends RefreshContentBinding {

    /**
     * Slot 0, the root, includes piece_list_error, and that layout's binding occupies slot 1.
     * Slots 2 to 6 come from the id map below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[]{"piece_list_error"},
                new int[]{1},
                new int[]{R.layout.piece_list_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_rebate_tips, 2);
        sViewsWithIds.put(R.id.tv_rebate_tips, 3);
        sViewsWithIds.put(R.id.swiperefresh, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.pg_list_loading, 6);
    }

    private final ErrorStateBinding mboundView1;
    private long mDirtyFlags = -1L;

    public RebateTipsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RebateTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (LoadingView) bindings[6]
                , PieceErrorBinding.bind(((ErrorStateBinding) bindings[1]).getRoot())
                , (RecyclerView) bindings[5]
                , (SwipeRefreshLayout) bindings[4]
                , (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.mboundView1 = (ErrorStateBinding) bindings[1];
        // Registers the included layout as a child binding so that it follows this binding's
        // rebinds.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit used. It just marks that a pass is due.
            mDirtyFlags = 0x2L;
        }
        // The child keeps its own bits, so it has to be invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in this same pass.
        executeBindingsOn(mboundView1);
    }
}

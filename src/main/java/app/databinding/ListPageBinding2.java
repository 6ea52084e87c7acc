/*
 * Maps a list page layout into seven slots, passes six views to ListPageBinding, and keeps only
 * the root layout. No variables or expressions are bound, so the dirty bits only show that a pass
 * is pending. invalidateAll sets them, hasPendingBindings reports them, and executeBindings just
 * clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LoadingView;

public class ListPageBinding2 extends ListPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six child views are placed by id, in slots 1 to 6. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bg_container, 1);
        sViewsWithIds.put(R.id.iv_top_bg, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
        sViewsWithIds.put(R.id.pg_list_loading, 5);
        sViewsWithIds.put(R.id.tv_error, 6);
    }

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ListPageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, slot 3
        // (iv_back) is passed before slot 2 (iv_top_bg).
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (LoadingView) bindings[5]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit used. Any nonzero value makes hasPendingBindings return true.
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
        synchronized (this) {
            // Clearing the bits finishes the pass, since there is nothing to apply to the views.
            mDirtyFlags = 0;
        }
    }
}

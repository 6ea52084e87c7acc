/*
 * Concrete binding for the tag game layout. mapBindings fills a five-slot array, and the
 * constructor casts slots 1 to 4 into the view fields of FragmentTagGameBinding and clears the
 * root's tag. The binding has no variables, so the dirty flags only mark the first pass;
 * executeBindings clears them and writes nothing.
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
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_tag_game.
 */
public class FragmentTagGameBinding2 extends FragmentTagGameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four ids to slots 1 to 4; slot 0 is the root, found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_tab, 1);
        sViewsWithIds.put(R.id.new_tab, 2);
        sViewsWithIds.put(R.id.filter_toggle, 3);
        sViewsWithIds.put(R.id.filter_view, 4);
    }

    private long mDirtyFlags = -1L;

    public FragmentTagGameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentTagGameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount. The casts follow the base constructor's parameter order
        // (hot tab, new tab, filter toggle, filter view), so slot order and parameter order must
        // stay in step.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.CheckedTextView) bindings[3]
                , (com.gh.zqzs.common.widget.GameFilterView) bindings[4]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
            // invalidateAll runs again.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags without writing any view, because the layout has no binding
            // expressions.
            mDirtyFlags = 0;
        }

    }

}

/*
 * Binds the sort-type dialog layout and hands its views to SortDialogBinding. It binds three
 * LinearLayout containers, three CheckableRelativeLayout items and three TextViews. The
 * constructor splits the mapped view array: six views go to the superclass, and the root and the
 * three TextViews stay here. The dirty-flag methods share one long under the object's lock.
 * invalidateAll sets that long, and executeBindings takes it and clears it.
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
 * Binding of dialog_show_sort_type.
 */
public class DialogShowSortTypeBinding extends SortDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the containers go to 1, 4 and 7, and the
        // check items to 2, 5 and 8. Slot 0 is the root, and slots 3, 6 and 9 are filled from the
        // views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_container, 1);
        sViewsWithIds.put(R.id.hot_check_item, 2);
        sViewsWithIds.put(R.id.updated_container, 4);
        sViewsWithIds.put(R.id.updated_check_item, 5);
        sViewsWithIds.put(R.id.score_container, 7);
        sViewsWithIds.put(R.id.score_check_item, 8);
    }

    private final android.widget.TextView m_hotCheckItemText;
    private final android.widget.TextView m_updatedCheckItemText;
    private final android.widget.TextView m_scoreCheckItemText;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts as -1 with every bit set; the constructor's invalidateAll then replaces it with the
     * single bit 0x1 this binding uses.
     */
    private long mDirtyFlags = -1L;

    public DialogShowSortTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9, which is the highest slot above plus the tagged text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogShowSortTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (com.gh.zqzs.common.widget.CheckableRelativeLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (com.gh.zqzs.common.widget.CheckableRelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (com.gh.zqzs.common.widget.CheckableRelativeLayout) bindings[8]);
        this.m_hotCheckItemText = (android.widget.TextView) bindings[3];
        this.m_updatedCheckItemText = (android.widget.TextView) bindings[6];
        this.m_scoreCheckItemText = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so the views carry no
        // leftover tags.
        this.mboundView0.setTag(null);
        this.m_hotCheckItemText.setTag(null);
        this.m_updatedCheckItemText.setTag(null);
        this.m_scoreCheckItemText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the one binding bit dirty under the lock, then schedules a rebind that later
            // runs executeBindings.
            mDirtyFlags = 0x1L;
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
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so hasPendingBindings reports false
            // once a rebind has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

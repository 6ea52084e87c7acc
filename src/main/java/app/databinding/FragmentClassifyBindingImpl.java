/*
 * Wires the thirteen id'd views of fragment_classify into the fields that FragmentClassifyBinding
 * declares, and tracks whether a rebind is pending. The static id table gives each view its slot
 * in the array that mapBindings fills. The private constructor then hands those slots to the
 * parent in a fixed order. The dirty flag is set by invalidateAll, which also schedules a pass,
 * and executeBindings clears it; the pass binds no expressions.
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
 * Binding of fragment_classify.
 */
public class FragmentClassifyBindingImpl extends FragmentClassifyBinding {
    /**
     * Null, so mapBindings is given no included layouts to turn into child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the bindings array. For example, R.id.sort_new maps to 4, so
        // bindings[4] becomes the TextView passed right after sort_hot's in the parent
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.top_classify_list, 2);
        sViewsWithIds.put(R.id.sort_hot, 3);
        sViewsWithIds.put(R.id.sort_new, 4);
        sViewsWithIds.put(R.id.filter_anchor, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.collapsed_filter_bar, 7);
        sViewsWithIds.put(R.id.filter_summary_text, 8);
        sViewsWithIds.put(R.id.filter_panel, 9);
        sViewsWithIds.put(R.id.bottom_classify_list, 10);
        sViewsWithIds.put(R.id.sort_hot_screen, 11);
        sViewsWithIds.put(R.id.sort_new_screen, 12);
        sViewsWithIds.put(R.id.filter_screen_anchor, 13);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 is the 13 mapped ids plus slot 0, which holds the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are registered for change tracking.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.CheckedTextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.CheckedTextView) bindings[13]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings so setting and clearing the flag cannot interleave;
        // requestRebind is called outside the lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so an invalidateAll arriving afterwards
        // sets a fresh bit for the next pass; clearing makes hasPendingBindings return false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

}

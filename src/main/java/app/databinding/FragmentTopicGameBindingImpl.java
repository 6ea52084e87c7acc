/*
 * Binds the topic game page layout. mapBindings fills a ten-slot array with the root in slot 0 and
 * nine toolbar views found by id in slots 1 to 9; these are cast and passed to the base class.
 * With no includes and no variables, the dirty flags only record that a bind pass is due.
 * invalidateAll sets them and asks for a rebind, and executeBindings clears them without touching
 * any view.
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
 * Binding of fragment_topic_game.
 */
public class FragmentTopicGameBindingImpl extends FragmentTopicGameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so every slot is either the root or comes from the id table
        // below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.search_iv, 4);
        sViewsWithIds.put(R.id.download_container, 5);
        sViewsWithIds.put(R.id.download_iv, 6);
        sViewsWithIds.put(R.id.download_count_tv, 7);
        sViewsWithIds.put(R.id.update_dot, 8);
        sViewsWithIds.put(R.id.toolbar_divider, 9);
    }

    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set and is narrowed to a single bit by the constructor's
     * invalidateAll. Any non-zero value means a bind pass is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentTopicGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of ten is one root plus the nine ids mapped above. A new id in the layout
        // needs a higher count and its own entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentTopicGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

/*
 * Fills the update-content row from an UpdateContent: the content text, the version text and
 * whether the history link is shown. setItem stores the item and sets bit 0x1, which is the same
 * bit invalidateAll sets, so either path makes executeBindings rewrite all three views in one
 * pass. A null item blanks both texts and hides the link.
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
 * Binding of item_game_update_content.
 */
public class ItemGameUpdateContentBinding2 extends ItemGameUpdateContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 3; slot 0 is the root, which gives the four slots requested
        // below.
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.tv_history, 3);
    }

    /**
     * All bits start set, so a pending bind is reported until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public ItemGameUpdateContentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGameUpdateContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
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
    public void setItem(@Nullable app.model2.UpdateContent item) {
        this.mItem = item;
        synchronized (this) {
            // The item is stored before the bit is raised, so a pass that sees the bit reads the
            // new item.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together means a setItem that arrives during this pass
            // raises the bit again and schedules another rebind, so the change is not lost.
            mDirtyFlags = 0;
        }
        app.model2.UpdateContent item = mItem;
        // With one bit, any change rebinds every view. For example, setItem(null) leaves the flags
        // at 0x1, so both texts become null and the link becomes GONE.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, item == null ? null : item.getContent());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, item == null ? null : item.getVersion());
            // The history link shows only while the history switch is "on".
            this.historyButton.setVisibility(item != null && "on".equals(item.getHistoryVersion()) ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Binds item_open_server_time through the TextItemBinding fields, with tvText from slot 1 and
 * tvContent from slot 2. Both setters and invalidateAll set the same bit 0x1, so any change
 * rewrites the text from the item, or from the view model when no item is set.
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
 * Binding of item_open_server_time.
 */
public class ItemOpenServerTimeBinding extends TextItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemOpenServerTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemOpenServerTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps the two TextViews, so they are cast from the slots and passed up;
        // only the root's tag is cleared, since the other two were found by id.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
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
    public void setViewModel(@Nullable app.model2.ColumnItem viewModel) {
        // Shares bit 0x1 with setItem because executeBindings chooses between the two values in a
        // single step.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable app.model2.ColumnItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item wins when it is non-null, even if a view model is also set; with only a view
        // model, the view model's title shows; with neither, the text is cleared to null.
        app.model2.ColumnItem item = mItem != null ? mItem : mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // The server name; the time goes into content, written by the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, item == null ? null : item.getTitle());
        }
    }
}

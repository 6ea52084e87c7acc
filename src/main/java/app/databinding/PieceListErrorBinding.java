/*
 * Binds piece_list_error's root LinearLayout under the ErrorStateBinding type, so code written
 * against that type can hold this layout. No values are bound, and the dirty mask only records
 * whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of piece_list_error. Only the root is mapped; there are no expressions.
 */
public class PieceListErrorBinding extends ErrorStateBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PieceListErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root; no ids are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PieceListErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No child views are handed to ErrorStateBinding.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit that marks a full rebind and schedules a pass.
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
        // Clears the mask without reading it, since no view depends on its value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

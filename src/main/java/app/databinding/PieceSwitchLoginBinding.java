/*
 * Keeps piece_switch_login's root LinearLayout as switchLoginContainer and binds no expressions.
 * Construction maps one slot, marks a full rebind and requests it; the pass that follows only
 * clears the dirty mask.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of piece_switch_login: the row of other login methods. Only its root is mapped; the
 * options are looked up by id.
 */
public class PieceSwitchLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout switchLoginContainer;

    private long mDirtyFlags = -1L;

    public PieceSwitchLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so no ids are mapped; only the tagged root is found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PieceSwitchLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.switchLoginContainer = (LinearLayout) bindings[0];
        // The tag is cleared once mapping has found the root.
        this.switchLoginContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single full-rebind bit.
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
        // Clears the mask without reading it; there is nothing to update.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

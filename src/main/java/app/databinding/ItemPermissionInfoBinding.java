/*
 * Concrete binding for item_permission_info that copies a Permission's name and description into
 * the two text views whenever a rebind runs. mapBindings uses the ID table to place the views in
 * slots 1 to 3, with slot 0 holding the root. A single dirty bit stands for both a full
 * invalidation and a new permission: setPermission and invalidateAll set it and request a rebind,
 * and executeBindings consumes it.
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
 * Binding of item_permission_info.
 */
public class ItemPermissionInfoBinding extends ItemPermissionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
    }

    /**
     * Every bit starts set; the constructor's invalidateAll then narrows the value to 0x1, so a
     * binding is pending as soon as the object exists.
     */
    private long mDirtyFlags = -1L;

    public ItemPermissionInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: the root plus the three IDs listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPermissionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (View) bindings[3]);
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
    public void setPermission(@Nullable app.model2.Permission permission) {
        this.mPermission = permission;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setPermission call that arrives
            // during binding marks a fresh pending rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.Permission permission = mPermission;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null permission clears both texts; the divider is never written here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, permission == null ? null : permission.getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, permission == null ? null : permission.getDescription());
        }
    }
}

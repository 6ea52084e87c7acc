/*
 * Binds item_specific_game_vellevan_info to a GameServer: the server time, its name and a remind
 * state go into three text views. tvTime and tvState are passed up to
 * SpecificGameVellevanInfoBinding, while the name view stays private here. setItem stores the item
 * in the inherited mItem, sets bit 0x1 and requests a rebind. executeBindings then formats and
 * writes all three views in one pass.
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
 * Binding of item_specific_game_vellevan_info.
 */
public class ItemSpecificGameVellevanInfoBinding extends SpecificGameVellevanInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        // Slots 1 and 3 hold the time and state views. The constructor reads slot 2 as the
        // server-name view and slot 0 as the root, so mapBindings gets a count of 4.
        sViewsWithIds.put(R.id.tv_state, 3);
    }

    private final android.widget.TextView m_serverName;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemSpecificGameVellevanInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSpecificGameVellevanInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]);
        this.m_serverName = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.m_serverName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setItem(@Nullable app.model2.GameServer item) {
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

        app.model2.GameServer item = mItem;
        // The block runs after a setItem (0x1) or an invalidateAll (0x2). For example, after
        // setItem on a fresh binding the flags are 0x3, and 0x3 & 0x3 is non-zero. A null item
        // skips the block and leaves the three views as they were.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            this.tvTime.setText(app.util.DateFormatter.INSTANCE.formatServerTime(item.getTime()));
            this.m_serverName.setText(item.getName());
            // The state view depends on both the remind status and the same time shown in tvTime,
            // so the helper receives both.
            app.vellevan.SpecificVellevanAdapter.VellevanStateHelper.bindState(this.tvState, item.getRemindStatus(), item.getTime());
        }
    }
}

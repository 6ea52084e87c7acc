/*
 * Binds a hot-game search row: a rank TextView, an icon ImageView and a name TextView, passed in
 * that order to the SearchResultItemBinding constructor. setItem stores the Game in the inherited
 * mItem, sets bit 0x1 and requests a rebind. executeBindings then loads the icon through
 * ImageBindingAdapters and sets the display name. The rank view gets no value here.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.image.ImageBindingAdapters;
import app.model2.Game;

/**
 * Binding of item_search_hot_game
 */
public class ItemSearchHotGameBinding extends SearchResultItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold rank, icon and name; slot 0 is the root.
        sViewsWithIds.put(R.id.rank, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemSearchHotGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSearchHotGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the slot numbers, or views land in the wrong inherited
        // fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means a full refresh; setItem adds 0x1.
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
    public void setItem(@Nullable Game item) {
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
        Game item = this.mItem;
        // Both bits are in 0x3, so either change rebinds icon and name together. Example:
        // invalidateAll gives 0x2, and 0x2 & 0x3 = 2, so both views update; a null item passes
        // null for both.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapters.loadImage(this.ivIcon, item != null ? item.getIcon() : null);
            TextViewBindingAdapter.setText(this.tvName, item != null ? item.getDisplayName() : null);
        }
    }
}

/*
 * Shows a GameIcon's image and name in the item_horizontal_game_icon row. setItem stores the icon
 * and sets bit 0x1, and invalidateAll sets 0x2. On either bit, with a non-null item,
 * executeBindings loads the image through BindingAdapters.loadImage and sets the name text. Both
 * child views are also public fields, so callers can reach them directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_horizontal_game_icon.
 */
public class ItemHorizontalGameIconBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        // The two id views take slots 1 and 2.
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public final android.widget.ImageView iconView;
    public final android.widget.TextView nameView;
    /**
     * Private; getItem returns it, possibly null.
     */
    private app.model2.GameIcon mItem;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemHorizontalGameIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, iconView 1, nameView 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHorizontalGameIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.nameView = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2 so a first pass runs before setItem; with no item yet, that pass changes
        // nothing.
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

    public void setItem(@Nullable app.model2.GameIcon item) {
        // Stored before the bit is raised, so the pass that sees bit 0x1 reads this item.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.GameIcon getItem() {
        return mItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setItem made during the pass sets the bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        app.model2.GameIcon item = mItem;
        // A null item changes neither view. For example, setItem(null) after a real icon leaves
        // the old image and name on screen while the flags are already 0.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            app.util.BindingAdapters.loadImage(this.iconView, item.getIcon());
            this.nameView.setText(item.getName());
        }
    }

    @NonNull
    public static ItemHorizontalGameIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHorizontalGameIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_horizontal_game_icon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

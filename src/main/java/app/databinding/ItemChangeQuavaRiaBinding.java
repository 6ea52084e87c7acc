/*
 * Binds one income row of the change-game screen, filling a title, a subtitle and a "+"-prefixed
 * point count from a ChangeQuavaRiaOutlay item. The constructor maps the layout's views into an
 * array by id, keeps them in final fields and invalidates once so a first pass is scheduled.
 * setItem and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and copies the item's values into the views.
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
 * Binding of item_change_game_income.
 */
public class ItemChangeQuavaRiaBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets nothing to resolve for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so
        // these start at 1.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.sub_title_text, 2);
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.redeem_button, 4);
    }

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subTitleText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView redeemButton;
    @Nullable
    protected app.changegame2.ChangeQuavaRiaOutlay mItem;
    /**
     * Bit 0x1 marks a full invalidation and bit 0x2 a new item. It starts with every bit set until
     * the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemChangeQuavaRiaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 5 holds the root in slot 0 and the four mapped views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemChangeQuavaRiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        this.subTitleText = (android.widget.TextView) bindings[2];
        this.countText = (android.widget.TextView) bindings[3];
        this.redeemButton = (android.widget.TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the views are filled once an item is set.
        invalidateAll();
    }

    public void setItem(@Nullable app.changegame2.ChangeQuavaRiaOutlay item) {
        this.mItem = item;
        // The flags are read and cleared under the same lock in executeBindings, so a bit set here
        // is either seen by the current pass or left for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public app.changegame2.ChangeQuavaRiaOutlay getItem() {
        return mItem;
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
        // Either bit starts a write. A fresh binding given an item before its first pass holds 0x1
        // | 0x2 = 0x3 and binds once. With a null item nothing is written, so the views keep their
        // earlier text.
        if ((dirtyFlags & 0x3L) != 0 && mItem != null) {
            titleText.setText(mItem.getTitle());
            subTitleText.setText(mItem.getSubTitle());
            // A point value of 20 is shown as "+20".
            countText.setText("+" + mItem.getChangeGamePoint());
        }
    }

    @NonNull
    public static ItemChangeQuavaRiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeQuavaRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Binds the item_change_game_income layout through the library's default component.
        return inflateInternal(inflater, R.layout.item_change_game_income, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

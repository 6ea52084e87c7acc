/*
 * Binds a ColumnItem's title into the item_top_text layout and hands the five id views to its
 * parent binding. setGameInfo and invalidateAll both set the single dirty bit 0x1 and request a
 * rebind. executeBindings clears the bit and writes the title into the name text view, or null
 * when no item is set.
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
 * Binding of item_top_text.
 */
public class ItemTopTextBinding extends ItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow this order in the parent constructor call, so a change here must be
        // mirrored in the casts below.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.container_tag, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemTopTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTopTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects. A view of a different class at that id
        // would throw ClassCastException here.
        super(bindingComponent, root, 0, (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (com.gh.zqzs.common.widget.ExpendTextView) bindings[4], (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A change to the item and a full rebind share bit 0x1, so the next pass rewrites the
            // title in either case.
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
    public void setGameInfo(@Nullable app.model2.ColumnItem gameInfo) {
        this.mGameInfo = gameInfo;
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
        app.model2.ColumnItem gameInfo = mGameInfo;
        if ((dirtyFlags & 0x1L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged. A null
            // gameInfo clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, gameInfo == null ? null : gameInfo.getTitle());
        }
    }
}

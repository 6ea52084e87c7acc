/*
 * Concrete binding of item_tag_name for a second-level category: the count and name text views go
 * up to ItemTagNameBinding, and the LinearLayout root is kept here. setCategory stores the
 * category in the inherited mCategory, sets bit 0x1 and requests a rebind. executeBindings then
 * writes the category name into tagName.
 */
package app.databinding;

import com.gh.zqzs.data.NewClassify;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_tag_name.
 */
public class ItemTagNameBinding2 extends ItemTagNameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_count, 1);
        // tag_count takes slot 1 and tag_name slot 2, matching the order of the views passed to
        // the superclass constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.tag_name, 2);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemTagNameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTagNameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh, kept apart from setCategory's 0x1 so that either one
            // triggers the write.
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
    public void setCategory(@Nullable NewClassify.FirstCategory.SecondCategory category) {
        this.mCategory = category;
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
        // Runs on a category change (0x1) or an invalidateAll (0x2). A null category leaves
        // tagName unchanged, and tagCount is not written here.
        if ((dirtyFlags & 0x3L) != 0 && mCategory != null) {
            tagName.setText(mCategory.getName());
        }
    }
}

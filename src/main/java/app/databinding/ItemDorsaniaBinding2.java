/*
 * Binds item_dorsania: five views are found by id and given to ItemDorsaniaBinding's short
 * constructor, so the five game-detail-only fields stay null. setDorsania sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags, and when either bit is set
 * it writes the Dorsania's title and content into tvTitle and tvDescription.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_dorsania.
 */
public class ItemDorsaniaBinding2 extends ItemDorsaniaBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 in order: title, brief, description, expand icon, receive button.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_brief, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.iv_expand, 4);
        sViewsWithIds.put(R.id.btn_receive, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemDorsaniaBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDorsaniaBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, separate from the 0x1 that setDorsania sets.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania) {
        this.mDorsania = dorsania;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.zqzs.data.Dorsania dorsania = mDorsania;
        // 0x3 catches both bits: a new binding has 0x2, and 0x2 & 0x3 is 0x2, so the first pass
        // writes the texts.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, dorsania != null ? dorsania.getTitle() : null);
            // tvBrief and the button text are not bound here; a null dorsania sets both title and
            // description to null.
            TextViewBindingAdapter.setText(this.tvDescription, dorsania != null ? dorsania.getContent() : null);
        }
    }
}

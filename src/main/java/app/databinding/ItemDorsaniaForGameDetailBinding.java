/*
 * Binds item_dorsania_for_game_detail through ItemDorsaniaBinding's long constructor, so all ten
 * mapped views are assigned, including the code line, divider and code container. setDorsania and
 * invalidateAll share dirty bit 0x1. executeBindings takes and clears the flags and writes the
 * Dorsania's title and content.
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
 * Binding of item_dorsania_for_game_detail.
 */
public class ItemDorsaniaForGameDetailBinding extends ItemDorsaniaBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_brief, 2);
        // This layout's content view has id tv_content rather than tv_description, yet it still
        // takes slot 3 and so becomes tvDescription and its alias contentText.
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_expand, 4);
        sViewsWithIds.put(R.id.btn_receive, 5);
        sViewsWithIds.put(R.id.tv_code, 6);
        sViewsWithIds.put(R.id.view_divider, 7);
        sViewsWithIds.put(R.id.container_dorsania_code, 8);
        sViewsWithIds.put(R.id.tv_dorsania_code, 9);
        sViewsWithIds.put(R.id.tv_code_type, 10);
    }

    private long mDirtyFlags = -1L;

    public ItemDorsaniaForGameDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemDorsaniaForGameDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 to 10 become codeText, divider, dorsaniaCodeContainer, tvDorsaniaCode and
        // tvCodeType, in that order.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (View) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10]);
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
    public void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania) {
        this.mDorsania = dorsania;
        synchronized (this) {
            // Uses the same bit as invalidateAll, so a pending full rebind and a new Dorsania are
            // handled by one pass.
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
        com.gh.zqzs.data.Dorsania dorsania = mDorsania;
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dorsania == null ? null : dorsania.getTitle());
            // contentText is the same view as tvDescription; a null dorsania sets both the title
            // and the content to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, dorsania == null ? null : dorsania.getContent());
        }
    }
}

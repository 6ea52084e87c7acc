/*
 * Binds item_comment_for_game_detail by reusing ItemCommentBinding2's view fields. Four views are
 * found by id and passed to its constructor, and a Comment's nickname and content go into nameText
 * and contentText. setComment and invalidateAll both set the single dirty bit 0x1 and request a
 * rebind, and executeBindings clears the flags and rewrites both texts.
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
 * Binding of item_comment_for_game_detail.
 */
public class ItemCommentForGameDetailBinding extends ItemCommentBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold the two level icons, the name view and the content view; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_experience_level, 1);
        sViewsWithIds.put(R.id.iv_wealth_level, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemCommentForGameDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCommentForGameDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must follow the slot numbers above, so if the layout changes, this line must
        // change with it.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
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
    public void setComment(@Nullable app.model2.Comment comment) {
        this.mComment = comment;
        synchronized (this) {
            // Shares bit 0x1 with invalidateAll, so any pending pass rebinds both texts.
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
        app.model2.Comment comment = mComment;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null comment clears both the name and the content text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, comment == null ? null : comment.getNickname());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, comment == null ? null : comment.getContent());
        }
    }
}

/*
 * Binds one reply row of item_comment_detail from a Comment held as mViewModel. The constructor
 * maps nine views by id into final fields and invalidates once. setViewModel stores the comment,
 * marks it dirty and requests a rebind. executeBindings clears the flags and writes the nickname,
 * the content and the like count. The time, medal, level images, count view and quoted reply view
 * are only exposed as fields and are not written here, so callers fill them.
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
 * item_comment_detail: one reply (author, levels, quoted reply, text, like count) bound to a Comment.
 */
public class ItemCommentDetailBinding extends ViewDataBinding {
    public final android.widget.TextView nameView;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView timeView;
    public final android.widget.ImageView medalView;
    public final android.widget.ImageView ivExperienceLevel;
    public final android.widget.ImageView ivWealthLevel;
    public final android.widget.TextView countView;
    public final android.widget.TextView tvReplyComment;
    public final android.widget.TextView levelView;

    /**
     * Holds the bound Comment. Set through setViewModel and read back through getViewModel.
     */
    @Bindable
    protected app.model2.Comment mViewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_view, 1);
        sViewsWithIds.put(R.id.tv_comment, 2);
        sViewsWithIds.put(R.id.time_view, 3);
        sViewsWithIds.put(R.id.medal_view, 4);
        sViewsWithIds.put(R.id.iv_experience_level, 5);
        sViewsWithIds.put(R.id.iv_wealth_level, 6);
        sViewsWithIds.put(R.id.count_view, 7);
        sViewsWithIds.put(R.id.tv_reply_comment, 8);
        sViewsWithIds.put(R.id.level_view, 9);
    }

    /**
     * Bit 0x1 marks a new comment and bit 0x2 a full invalidation. It starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 10 holds the root in slot 0 and the nine mapped views in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemCommentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameView = (android.widget.TextView) bindings[1];
        this.tvComment = (android.widget.TextView) bindings[2];
        this.timeView = (android.widget.TextView) bindings[3];
        this.medalView = (android.widget.ImageView) bindings[4];
        this.ivExperienceLevel = (android.widget.ImageView) bindings[5];
        this.ivWealthLevel = (android.widget.ImageView) bindings[6];
        this.countView = (android.widget.TextView) bindings[7];
        this.tvReplyComment = (android.widget.TextView) bindings[8];
        this.levelView = (android.widget.TextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation sets bit 0x2 only, replacing any earlier bits.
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

    public void setViewModel(@Nullable app.model2.Comment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORing keeps a pending full invalidation alongside the new-comment bit.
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
        // A local copy keeps the three writes on the same comment even if the field is replaced
        // during the pass.
        app.model2.Comment viewModel = mViewModel;
        // Either flag rewrites all three texts. A null comment passes null and clears them.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, viewModel != null ? viewModel.getNickname() : null);
            TextViewBindingAdapter.setText(this.tvComment, viewModel != null ? viewModel.getContent() : null);
            // levelView receives the like count as decimal text, so 12 likes shows "12".
            TextViewBindingAdapter.setText(this.levelView, viewModel != null ? String.valueOf(viewModel.getLikeCount()) : null);
        }
    }

    @Nullable
    public app.model2.Comment getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Binds item_comment_detail through the library's default component.
        return inflateInternal(inflater, R.layout.item_comment_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

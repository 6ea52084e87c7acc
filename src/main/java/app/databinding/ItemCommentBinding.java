/*
 * Binds one comment row of the item_comment layout from a Comment: the nickname, the content, the
 * like count and up to two replies. The constructor maps thirteen views by id into final fields
 * and invalidates once. setComment stores the comment, marks it dirty and requests a rebind.
 * executeBindings clears the flags and writes the texts, handing each reply view to
 * CommentAdapter.CommentTextRenderer. The level images, the time and the other views are exposed
 * as fields but are not written here.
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

import app.comment.CommentAdapter;
import com.beieryouxi.zqshouyou.R;

/**
 * item_comment: one comment of a game (author, levels, text, up to two replies, like count) bound to a Comment.
 */
public class ItemCommentBinding extends ViewDataBinding {
    public final android.widget.TextView tvName;
    public final com.gh.zqzs.common.widget.ExpendTextView tvContent;
    public final android.widget.ImageView ivOfficial;
    public final android.widget.ImageView ivExperienceLevel;
    public final android.widget.ImageView ivWealthLevel;
    public final android.widget.TextView tvWealthLevel;
    public final android.widget.ImageView ivExcellentSymbol;
    public final android.widget.TextView tvTime;
    public final android.widget.LinearLayout layoutReplies;
    public final android.widget.TextView tvReply1;
    public final android.widget.TextView tvReply2;
    public final android.widget.TextView tvMoreReplies;
    public final android.widget.TextView tvLike;

    /**
     * Read by executeBindings. Set through setComment and read back through getComment.
     */
    @Bindable
    protected app.model2.Comment mComment;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.iv_official, 3);
        sViewsWithIds.put(R.id.iv_experience_level, 4);
        sViewsWithIds.put(R.id.iv_wealth_level, 5);
        sViewsWithIds.put(R.id.tv_wealth_level, 6);
        sViewsWithIds.put(R.id.iv_excellent_symbol, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.layout_replies, 9);
        sViewsWithIds.put(R.id.tv_reply1, 10);
        sViewsWithIds.put(R.id.tv_reply2, 11);
        sViewsWithIds.put(R.id.tv_more_replies, 12);
        sViewsWithIds.put(R.id.tv_like, 13);
    }

    private long mDirtyFlags = -1L;

    public ItemCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 14 holds the root in slot 0 and the thirteen mapped views in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvContent = (com.gh.zqzs.common.widget.ExpendTextView) bindings[2];
        this.ivOfficial = (android.widget.ImageView) bindings[3];
        this.ivExperienceLevel = (android.widget.ImageView) bindings[4];
        this.ivWealthLevel = (android.widget.ImageView) bindings[5];
        this.tvWealthLevel = (android.widget.TextView) bindings[6];
        this.ivExcellentSymbol = (android.widget.ImageView) bindings[7];
        this.tvTime = (android.widget.TextView) bindings[8];
        this.layoutReplies = (android.widget.LinearLayout) bindings[9];
        this.tvReply1 = (android.widget.TextView) bindings[10];
        this.tvReply2 = (android.widget.TextView) bindings[11];
        this.tvMoreReplies = (android.widget.TextView) bindings[12];
        this.tvLike = (android.widget.TextView) bindings[13];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and bit 0x1, set by setComment, a new comment.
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

    public void setComment(@Nullable app.model2.Comment comment) {
        this.mComment = comment;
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
        app.model2.Comment comment = mComment;
        // Either bit causes a full rewrite. A null comment passes null to every text view and to
        // both reply renderers.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, comment != null ? comment.getNickname() : null);
            TextViewBindingAdapter.setText(this.tvContent, comment != null ? comment.getContent() : null);
            // The like count is written as decimal text, so 5 likes shows "5".
            TextViewBindingAdapter.setText(this.tvLike, comment != null ? String.valueOf(comment.getLikeCount()) : null);
            // Both reply views are emptied before rendering, so no text from the previous comment
            // remains unless the renderer writes new text.
            this.tvReply1.setText(null);
            this.tvReply2.setText(null);
            // getFromList gives null when the list is null or the index is past its end. A comment
            // with one reply passes that reply here and null for the second view.
            CommentAdapter.CommentTextRenderer.renderComment(this.tvReply1, comment != null ? getFromList(comment.getReplies(), 0) : null);
            CommentAdapter.CommentTextRenderer.renderComment(this.tvReply2, comment != null ? getFromList(comment.getReplies(), 1) : null);
        }
    }

    @Nullable
    public app.model2.Comment getComment() {
        return mComment;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Binds item_comment through the library's default component.
        return inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

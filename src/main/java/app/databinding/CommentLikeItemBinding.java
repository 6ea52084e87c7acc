/*
 * Binds a Message to a comment-notification row: the operator's avatar and nickname, an action
 * label and the comment content. setItem stores the model, marks bit 0x1 and requests a rebind.
 * invalidateAll replaces the flags with 0x2 and requests a rebind. executeBindings takes and
 * clears the flags under a lock, reads the model and writes every bound view in one pass. A "like"
 * type hides the content view and picks the like label; any other type, including null, picks the
 * reply label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.Message;
import app.util.BindingAdapters;

import com.beieryouxi.zqshouyou.R;

/**
 * Binds a Message comment notification. Bit 0x1 marks the comment as set and 0x2 a full rebind.
 * Both trigger the same bindings.
 */
public class CommentLikeItemBinding extends CommentLikeBindingBase {

    /**
     * There are no included layouts, so this stays null and is passed as such to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expressions to binding-array slots 5 to 8, after
     * the slots used by bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private final TextView actionText;
    /**
     * All bits start set, but the constructor's call to invalidateAll overwrites this with 0x2
     * before any binding runs.
     */
    private long dirtyFlags = -1;

    public CommentLikeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree into a 9-slot array, which the private constructor below unpacks
        // by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_official_identity, 5);
        sViewsWithIds.put(R.id.tv_relative, 6);
        sViewsWithIds.put(R.id.tv_original, 7);
        sViewsWithIds.put(R.id.view, 8);
    }

    @Override
    public void setItem(Message item) {
        this.mItem = item;
        // The lock guards dirtyFlags because executeBindings reads and clears it under the same
        // monitor.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long flags;
        // The flags are copied and reset together, so a setItem arriving mid-bind sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String avatarUrl = null;
        String typeValue = null;
        String content = null;
        String actionText = null;
        String nickName = null;
        int contentVis = 0;

        Message model = this.mItem;

        // The mask 3 accepts either the item bit 0x1 or the full-rebind bit 0x2, so both cause the
        // same work.
        if ((flags & 3) != 0){
            if (model != null){
                typeValue = model.getType();
                content = model.getContent();
                avatarUrl = model.getOperate_icon();
                nickName = model.getOperate_nickname();
            }
            boolean isLike = false;
            // A null type leaves isLike false. The row then gets the reply label and a visible
            // content view.
            if (typeValue != null){
                isLike = typeValue.equals("like");
            }
            if ((flags & 0x3L) != 0) {
                if (isLike) {
                    flags |= 0x8L;
                    flags |= 0x20L;
                } else {
                    flags |= 0x4L;
                    flags |= 0x10L;
                }
            }

            // a like carries no content to show
            if (isLike){
                // 8 is View.GONE; otherwise contentVis keeps 0, which is View.VISIBLE.
                contentVis = 8;
            }

            if (isLike){
                // The label comes from the action view's own resources, so it follows that view's
                // context and locale.
                actionText = this.actionText.getResources().getString(R.string.like_comment);
            }else{
                actionText = this.actionText.getResources().getString(R.string.replay_comment);
            }
        }

        if ((flags & 0x3L) != 0) {
            // With a null model every value here is null, so the views are cleared rather than
            // left with stale data.
            BindingAdapters.loadImage(this.avatarView, avatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, content);
            this.contentView.setVisibility(contentVis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nickName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR, because a full rebind already covers the item bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the root LinearLayout and slot 3 the action label, both kept here. Slots 1, 2, 4
     * and 5 to 8 go to the base class.
     */
    private CommentLikeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (View) bindings[8]
        );
        this.avatarView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        this.contentView.setTag(null);
        this.nicknameView.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the views even if setItem is
        // never called.
        invalidateAll();
    }
}

/*
 * Abstract data-binding holder for a row showing a Message: two ImageViews, four TextViews and a
 * plain View, plus one bindable Message variable. Subclasses implement setItem; getItem returns
 * the value last stored in mItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.Message;

/**
 * Base of CommentLikeItemBinding (item_message): the views it binds and the message it shows.
 */
public abstract class CommentLikeBindingBase extends ViewDataBinding {
    public final ImageView avatarView;
    public final ImageView officialTag;
    public final TextView nicknameView;
    public final TextView contentView;
    public final TextView originalText;
    public final TextView timeText;
    public final View view;

    @Bindable
    protected Message mItem;

    protected CommentLikeBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView avatarView, ImageView officialTag, TextView nicknameView, TextView contentView, TextView originalText, TextView timeText, View view) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.officialTag = officialTag;
        this.nicknameView = nicknameView;
        this.contentView = contentView;
        this.originalText = originalText;
        this.timeText = timeText;
        this.view = view;
    }

    public abstract void setItem(@Nullable Message item);

    @Nullable
    public Message getItem() {
        return mItem;
    }
}

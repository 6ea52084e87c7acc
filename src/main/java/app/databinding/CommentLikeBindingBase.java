package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.log.ResultCallback.Message2;

/**
 * Base of CommentLikeItemBinding: the views it binds and the variables it takes.
 */
public abstract class CommentLikeBindingBase extends ViewDataBinding {
    public final ImageView avatarView;
    public final ImageView ivOfficialIdentity;
    public final TextView nicknameView;
    public final TextView contentView;
    public final TextView tvOriginal;
    public final TextView tvRelative;
    public final View view;

    protected CommentLikeBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView avatarView, ImageView ivOfficialIdentity, TextView nicknameView, TextView contentView, TextView tvOriginal, TextView tvRelative, View view) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.ivOfficialIdentity = ivOfficialIdentity;
        this.nicknameView = nicknameView;
        this.contentView = contentView;
        this.tvOriginal = tvOriginal;
        this.tvRelative = tvRelative;
        this.view = view;
    }

    public abstract void setComment(@Nullable Message2 comment);
}

/*
 * Declares the views and the Comment variable of the comment row used on the game detail tab, and
 * leaves setComment to a subclass. inflate binds item_comment_for_game_detail through
 * inflateInternal with the default component, so the object returned is the subclass the data
 * binding lookup builds for that layout.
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
 * A player comment row of the game detail tab.
 */
public abstract class ItemCommentBinding2 extends ViewDataBinding {
    public final android.widget.ImageView ivExperienceLevel;
    public final android.widget.ImageView ivWealthLevel;
    public final android.widget.TextView nameText;
    public final android.widget.TextView contentText;
    /**
     * Set only by a subclass's setComment, and read back through getComment.
     */
    @Bindable
    protected app.model2.Comment mComment;

    /**
     * Each view is handed in by the subclass that mapped the layout and kept final from then on.
     */
    protected ItemCommentBinding2(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivExperienceLevel, android.widget.ImageView ivWealthLevel, android.widget.TextView nameText, android.widget.TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.ivExperienceLevel = ivExperienceLevel;
        this.ivWealthLevel = ivWealthLevel;
        this.nameText = nameText;
        this.contentText = contentText;
    }

    public abstract void setComment(@Nullable app.model2.Comment comment);

    @Nullable
    public app.model2.Comment getComment() {
        return mComment;
    }

    @NonNull
    public static ItemCommentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_comment_for_game_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

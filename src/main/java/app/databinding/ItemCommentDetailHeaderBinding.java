/*
 * Declares the views and the one Comment variable of the item_comment_detail_header layout, and
 * the static inflate entry points for it. The constructor takes thirteen child views that a
 * subclass has already looked up and keeps them in public final fields.
 * ItemCommentDetailHeaderBinding2 in this package supplies those views and implements
 * setViewModel, which stores into mViewModel and schedules a rebind. Callers inflate through
 * inflate(...), set the comment with setViewModel, and read it back with getViewModel.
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
 * item_comment_detail_header: the comment whose replies follow (author, levels, text, sort tabs, like and reply).
 */
public abstract class ItemCommentDetailHeaderBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned; the order of the
     * constructor parameters, not the names, decides which view ends up in which field.
     */
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvComment;
    public final android.widget.TextView timeView;
    public final android.widget.ImageView badgeView;
    public final android.widget.ImageView ivExperienceLevel;
    public final android.widget.ImageView ivWealthLevel;
    public final android.widget.TextView rankView;
    public final android.widget.ImageView ivExcellentSymbol;
    public final android.widget.TextView sortByHotView;
    public final android.widget.TextView sortByTimeView;
    public final android.widget.LinearLayout replyLayout;
    public final android.widget.TextView likeView;
    public final android.widget.TextView replyView;

    /**
     * Written only by the subclass's setViewModel; null is allowed and makes the three bound texts
     * null there.
     */
    @Bindable
    protected app.model2.Comment mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding; ItemCommentDetailHeaderBinding2 passes 0
     * because it tracks no observable fields.
     */
    protected ItemCommentDetailHeaderBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvName, android.widget.TextView tvComment, android.widget.TextView timeView, android.widget.ImageView badgeView, android.widget.ImageView ivExperienceLevel, android.widget.ImageView ivWealthLevel, android.widget.TextView rankView, android.widget.ImageView ivExcellentSymbol, android.widget.TextView sortByHotView, android.widget.TextView sortByTimeView, android.widget.LinearLayout replyLayout, android.widget.TextView likeView, android.widget.TextView replyView) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvComment = tvComment;
        this.timeView = timeView;
        this.badgeView = badgeView;
        this.ivExperienceLevel = ivExperienceLevel;
        this.ivWealthLevel = ivWealthLevel;
        this.rankView = rankView;
        this.ivExcellentSymbol = ivExcellentSymbol;
        this.sortByHotView = sortByHotView;
        this.sortByTimeView = sortByTimeView;
        this.replyLayout = replyLayout;
        this.likeView = likeView;
        this.replyView = replyView;
    }

    public abstract void setViewModel(@Nullable app.model2.Comment viewModel);

    @Nullable
    public app.model2.Comment getViewModel() {
        // Returns the last value given to setViewModel, or null before any call.
        return mViewModel;
    }

    @NonNull
    public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.item_comment_detail_header through DataBindingUtil
        // with the default binding component and returns the binding made for that layout, cast to
        // this type.
        return inflateInternal(inflater, R.layout.item_comment_detail_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

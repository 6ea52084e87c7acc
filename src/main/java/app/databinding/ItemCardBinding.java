/*
 * Abstract base for a card item binding. A subclass constructor supplies twelve public final view
 * references, which then stay fixed. A protected Comment view model is stored by subclass
 * implementations of setViewModel and read back through getViewModel, which returns null until one
 * is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.Comment;

import com.gh.zqzs.common.widget.CustomPainSizeTextView;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView levelView;
    public final ConstraintLayout rootLayout;
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final ImageView medalView;
    public final ImageView crownView;
    public final TextView rankView;
    public final CustomPainSizeTextView signatureView;
    public final TextView countView;
    public final TextView priceView;
    public final TextView timeView;

    /**
     * Stored by subclass implementations of setViewModel and returned by getViewModel.
     */
    protected Comment viewModel;

    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nameView
            , TextView levelView
            , ConstraintLayout rootLayout
            , ImageView avatarView
            , ImageView badgeView
            , ImageView medalView
            , ImageView crownView
            , TextView rankView
            , CustomPainSizeTextView signatureView
            , TextView countView
            , TextView priceView
            , TextView timeView
    ) {
        // The local field count is passed unchanged to ViewDataBinding. The view references are
        // assigned only after that call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.levelView = levelView;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.medalView = medalView;
        this.crownView = crownView;
        this.rankView = rankView;
        this.signatureView = signatureView;
        this.countView = countView;
        this.priceView = priceView;
        this.timeView = timeView;
    }

    /**
     * Each subclass decides how a Comment, or null, maps onto the views above.
     */
    public abstract void setViewModel(Comment viewModel);

    public Comment getViewModel() {
        return viewModel;
    }
}

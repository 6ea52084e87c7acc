/*
 * Abstract data binding for a rounded icon with a text beside it. It keeps the two views and the
 * Article item that a concrete subclass binds into them through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.Article;

import com.gh.zqzs.common.widget.CustomRoundAngleImageView;

public abstract class RoundIconTextBinding extends ViewDataBinding {
    public final CustomRoundAngleImageView iconView;

    public final TextView textView;

    /**
     * The current Article, stored by the subclass's setItem and read when bindings run.
     */
    protected Article mItem;

    protected RoundIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomRoundAngleImageView iconView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
    }

    /**
     * Implementations store the item and schedule a rebind of both views.
     */
    public abstract void setItem(Article item);

}

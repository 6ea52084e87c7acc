/*
 * Abstract base for a list item binding tied to a RecycleAccount. A subclass constructor supplies
 * seven public final references, including the binding of an included game-icon layout. How the
 * model reaches the views is left to each subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.RecycleAccount;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public final RelativeLayout container;
    /**
     * Unlike the other fields, this is a binding object for an included layout rather than a view.
     * Its root has to be reached through that binding.
     */
    public final PieceGameIconBinding errorView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;
    public final TextView hintView;
    public final RelativeLayout footerLayout;

    /**
     * Stored by subclasses. This base class has no getter for it.
     */
    protected RecycleAccount viewModel;

    protected ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout container
            , PieceGameIconBinding errorView
            , TextView titleView
            , TextView subtitleView
            , TextView countView
            , TextView hintView
            , RelativeLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.errorView = errorView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.hintView = hintView;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(RecycleAccount viewModel);
}

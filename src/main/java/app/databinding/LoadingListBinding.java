/*
 * Abstract data binding base exposing a loading indicator, an empty-state text and a RecyclerView
 * as public final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.zqzs.common.widget.LoadingView;

public abstract class LoadingListBinding extends ViewDataBinding {
    @NonNull
    public final com.gh.zqzs.common.widget.LoadingView loadingView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order is loadingView, recyclerView, emptyText, unlike the field order, and
     * subclasses must pass their views in that order.
     */
    protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.gh.zqzs.common.widget.LoadingView loadingView, RecyclerView recyclerView,
        TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}

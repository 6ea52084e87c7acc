/*
 * Abstract data-binding holder for a list page. It holds a frame container, back and refresh
 * images, a loading view, a RecyclerView and an empty-state text. It has no bindable variables. A
 * concrete subclass supplies the views, and the constructor forwards the base arguments and stores
 * each reference.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.zqzs.common.widget.LoadingView;

public abstract class ListPageBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView refreshImage;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    /**
     * The parameters follow the field declaration order. The two ImageViews share a type, so
     * passing backImage and refreshImage in swapped positions would compile but bind the wrong
     * views.
     */
    protected ListPageBinding(Object bindingComponent, View root, int localFieldCount,
                              FrameLayout container,
                              ImageView backImage,
                              ImageView refreshImage,
                              LoadingView loadingView,
                              RecyclerView recyclerView,
                              TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.backImage = backImage;
        this.refreshImage = refreshImage;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;

    }

}

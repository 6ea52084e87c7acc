/*
 * Abstract data-binding holder for a refreshable list screen that has a header, a footer and a
 * rolling counter text. Besides its view references, it declares a bindable Boolean loading
 * property for the concrete subclass to store into and read. The constructor forwards the base
 * arguments and stores each view, and the error area is held as a nested binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

public abstract class RefreshListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LoadingView loadingView;

    /**
     * This is the included error layout's binding, not a View. Reach the actual view through its
     * root.
     */
    @NonNull
    public final PieceErrorBinding emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final RollingTextView rollingText;

    /**
     * A boxed Boolean, so it can be null as well as true or false. No setter is declared here, so
     * assigning it is up to the subclass.
     */
    @Bindable
    protected Boolean loading;

    /**
     * footerLayout is the last parameter, although its field is declared before moreImage. Several
     * parameters share the ImageView and TextView types, so a subclass that passes them out of
     * order compiles but swaps views.
     */
    protected RefreshListBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 RelativeLayout rootLayout,
                                 TextView titleText,
                                 LinearLayout headerLayout,
                                 ImageView backImage,
                                 ImageView closeImage,
                                 TextView emptyText,
                                 LoadingView loadingView,
                                 PieceErrorBinding emptyLayout,
                                 RecyclerView recyclerView,
                                 ImageView topImage,
                                 SwipeRefreshLayout refreshLayout,
                                 ImageView moreImage,
                                 TextView tipText,
                                 TextView countText,
                                 RollingTextView rollingText,
                                 LinearLayout footerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.emptyText = emptyText;
        this.loadingView = loadingView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.topImage = topImage;
        this.refreshLayout = refreshLayout;
        this.footerLayout = footerLayout;
        this.moreImage = moreImage;
        this.tipText = tipText;
        this.countText = countText;
        this.rollingText = rollingText;

    }

}

/*
 * Abstract data-binding holder for a pull-to-refresh list screen. It holds a root layout, a list
 * container, a loading view, an included error layout, a RecyclerView, the refresh layout and a
 * footer text. A concrete subclass supplies the views, and the constructor forwards the base
 * arguments and stores each reference.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;

public abstract class RefreshContentBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final LoadingView loadingView;

    /**
     * This is the nested binding of an included layout, not a View. Reach the actual view through
     * its root.
     */
    @NonNull
    public final PieceErrorBinding emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView footerText;

    /**
     * The parameters follow the field declaration order. A subclass passes its views by position,
     * so keep both orders in step.
     */
    protected RefreshContentBinding(Object bindingComponent, View root, int localFieldCount,
                                    RelativeLayout rootLayout,
                                    LinearLayout listLayout,
                                    LoadingView loadingView,
                                    PieceErrorBinding emptyLayout,
                                    RecyclerView recyclerView,
                                    SwipeRefreshLayout refreshLayout,
                                    TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.listLayout = listLayout;
        this.loadingView = loadingView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.footerText = footerText;

    }
}

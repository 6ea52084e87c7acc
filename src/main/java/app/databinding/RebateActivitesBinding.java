/*
 * Wraps an inflated rebate_activites layout as typed view fields, so callers reach the account
 * row, tabs, refresh layout, grid, empty placeholder and loading/retry piece without repeated
 * lookups. inflate builds the view tree and hands it to bind. bind casts the root to LinearLayout
 * and fills every field in the private constructor. The included loading/retry piece is held as
 * its own PieceLoadingRetryBinding rather than as a bare view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of rebate_activites: a game's rebate activities: the sub-account row, category tabs and the list.
 */
public final class RebateActivitesBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView accountLabel;

    @NonNull
    public final android.widget.TextView accountControl;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gridRecycler;

    @NonNull
    public final android.widget.TextView emptyPlaceholder;

    @NonNull
    public final PieceLoadingRetryBinding listHelper;

    /**
     * Each lookup runs once, at bind time, and searches the root's subtree. An id not found there
     * makes findViewById return null, and that null is stored as is.
     */
    private RebateActivitesBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.accountLabel = rootView.findViewById(R.id.account_label);
        this.accountControl = rootView.findViewById(R.id.account_control);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.gridRecycler = rootView.findViewById(R.id.grid_recycler);
        this.emptyPlaceholder = rootView.findViewById(R.id.empty_placeholder);
        // The list_helper sub-view is passed to PieceLoadingRetryBinding.bind, which builds the
        // nested binding from that view.
        this.listHelper = PieceLoadingRetryBinding.bind(rootView.findViewById(R.id.list_helper));
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RebateActivitesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RebateActivitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout params. LayoutInflater
        // would otherwise return the parent, so attaching by hand below ensures bind receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.rebate_activites, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent. The one-argument inflate passes
            // false, so its null parent is never touched.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RebateActivitesBinding bind(@NonNull View rootView) {
        return new RebateActivitesBinding((android.widget.LinearLayout) rootView);
    }
}

/*
 * Holds the views of the game search layout under a LinearLayout root: a search bar, a default
 * area with history entries, a results list and an included loading piece. inflate passes the new
 * tree to bind, which wraps it. The private constructor looks up each view by id and wraps the
 * included layout in its own binding, so that piece's views are reached through loadingLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LimitHeightLinearLayout;
import com.google.android.flexbox.FlexboxLayout;

/**
 * View binding of fragment_search_game_for_amway: the search bar, the history/result page and the loading piece.
 */
public final class FragmentSearchGameForAmwayBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView clearInputButton;
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final LinearLayout defaultContent;
    @NonNull
    public final RelativeLayout historyContainer;
    @NonNull
    public final TextView clearHistoryButton;
    @NonNull
    public final LimitHeightLinearLayout historyWrapper;
    @NonNull
    public final FlexboxLayout historyFlex;
    @NonNull
    public final RecyclerView resultsRecycler;
    /**
     * A nested binding for the included loading layout, not a plain view.
     */
    @NonNull
    public final PieceLoadingRetryBinding loadingLayout;

    private FragmentSearchGameForAmwayBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.etSearch = rootView.findViewById(R.id.et_search);
        this.clearInputButton = rootView.findViewById(R.id.clear_input_button);
        this.searchButton = rootView.findViewById(R.id.search_button);
        this.defaultContent = rootView.findViewById(R.id.default_content);
        this.historyContainer = rootView.findViewById(R.id.history_container);
        this.clearHistoryButton = rootView.findViewById(R.id.clear_history_button);
        this.historyWrapper = rootView.findViewById(R.id.history_wrapper);
        this.historyFlex = rootView.findViewById(R.id.history_flex);
        this.resultsRecycler = rootView.findViewById(R.id.results_recycler);
        // Finds the include's root by the id loading_layout and hands it to
        // PieceLoadingRetryBinding.bind, so the child binding is built together with this one.
        this.loadingLayout = PieceLoadingRetryBinding.bind(rootView.findViewById(R.id.loading_layout));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchGameForAmwayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchGameForAmwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent's layout params apply, then attaches only on request;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_game_for_amway, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchGameForAmwayBinding bind(@NonNull View rootView) {
        // The cast requires a LinearLayout root.
        return new FragmentSearchGameForAmwayBinding((LinearLayout) rootView);
    }
}

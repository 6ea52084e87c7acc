/*
 * Wraps the search-list layout so callers reach its search box, clear icon, loading view, error
 * piece, list and swipe-refresh container through typed fields instead of repeated lookups.
 * Callers either inflate the layout with one of the inflate methods or hand an already-inflated
 * root to bind. Both paths end in bind, which finds every child by id and passes them to the
 * private constructor. A missing child stops construction with an exception naming that id, so a
 * returned instance has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchUsableGameBinding {
    /**
     * getRoot returns this view, and bind casts the same root object for searchLayout, so the two
     * fields refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClearInput;

    @NonNull
    public final LoadingView pgListLoading;

    /**
     * Holds a nested binding built over the included error layout, not the raw view, so callers
     * reach the error piece's own children through it.
     */
    @NonNull
    public final PieceErrorBinding pieceListError;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentSearchUsableGameBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout searchLayout, @NonNull EditText etSearch,
            @NonNull ImageView ivClearInput, @NonNull LoadingView pgListLoading,
            @NonNull PieceErrorBinding pieceListError, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.etSearch = etSearch;
        this.ivClearInput = ivClearInput;
        this.pgListLoading = pgListLoading;
        this.pieceListError = pieceListError;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchUsableGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchUsableGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true the root is added
        // afterwards with addView, so bind works on the same root either way while layout params
        // still come from parent when one is given.
        View root = inflater.inflate(R.layout.fragment_search_usable_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchUsableGameBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, and a null result breaks out of this
        // labeled block. The code after the block turns the last stored id into a resource name
        // for the message; for example, if et_search is found but iv_clear_input is not, the
        // exception names iv_clear_input.
        missingId: {
            RelativeLayout searchLayout = (RelativeLayout) rootView;

            id = R.id.et_search;
            EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear_input;
            ImageView ivClearInput = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClearInput == null) {
                break missingId;
            }

            id = R.id.pg_list_loading;
            LoadingView pgListLoading = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (pgListLoading == null) {
                break missingId;
            }

            id = R.id.piece_list_error;
            View pieceListError = ViewBindings.findChildViewById(rootView, id);
            if (pieceListError == null) {
                break missingId;
            }
            // The error view is wrapped in its own binding only after the null check, so
            // PieceErrorBinding.bind always receives a found view.
            PieceErrorBinding binding_pieceListError = PieceErrorBinding.bind(pieceListError);

            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swiperefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new FragmentSearchUsableGameBinding((RelativeLayout) rootView, searchLayout,
                    etSearch, ivClearInput, pgListLoading, binding_pieceListError, recyclerView,
                    swipeRefresh);
        }
        // Reached only through a break, so id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated fragment_auto_update tree so callers reach its views through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind casts the root to
 * FrameLayout and hands it to ListLayout, which finds the swipe-refresh, recycler and empty-layout
 * views by id. EmptyLayout then looks up the image, text and button inside that empty container.
 * All lookups happen once, at construction, so every field refers to a view of this one tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;

/**
 * View binding of fragment_auto_update: the list of the download manager's tabs, with its empty hint.
 */
public final class FragmentAutoUpdateBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListLayout listLayout;

    private FragmentAutoUpdateBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // The nested bindings are built inside the constructor, so the whole chain of fields is
        // filled before bind returns.
        this.listLayout = new ListLayout(rootView);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAutoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAutoUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params,
        // while the addView below decides attachment. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_auto_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAutoUpdateBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new FragmentAutoUpdateBinding((FrameLayout) rootView);
    }

    /** The refreshable list and the empty hint over it. */
    public static final class ListLayout {
        @NonNull
        public final SwipeRefreshLayout swipeRefresh;

        @NonNull
        public final RecyclerView recyclerView;

        @NonNull
        public final EmptyLayout emptyLayout;

        ListLayout(@NonNull View root) {
            this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
            this.recyclerView = root.findViewById(R.id.recycler_view);
            // findViewById is generic, so the result is cast to LinearLayout to match
            // EmptyLayout's parameter. The empty_layout view must therefore be a LinearLayout.
            this.emptyLayout = new EmptyLayout(root.findViewById(R.id.empty_layout));
        }
    }

    public static final class EmptyLayout {
        @NonNull
        public final LinearLayout emptyContainer;

        @NonNull
        public final ImageView emptyImage;

        @NonNull
        public final TextView emptyText;

        @NonNull
        public final TextView emptyButton;

        EmptyLayout(@NonNull LinearLayout root) {
            this.emptyContainer = root;
            // These ids are searched only below the empty container, not across the whole fragment
            // tree.
            this.emptyImage = root.findViewById(R.id.empty_image);
            this.emptyText = root.findViewById(R.id.empty_text);
            this.emptyButton = root.findViewById(R.id.empty_button);
        }
    }
}

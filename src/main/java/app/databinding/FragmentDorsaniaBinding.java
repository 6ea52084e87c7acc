/*
 * Exposes the search bar frame, its EditText and the list container of fragment_dorsania_list. The
 * list container's focus holder is reached through the nested ListLayout. bind only casts the root
 * and calls the private constructor, which performs every id lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of fragment_dorsania_list: the gift centre search bar over the list, whose focus holder keeps the input unfocused.
 */
public final class FragmentDorsaniaBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.FrameLayout searchBar;

    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final ListLayout listLayout;

    private FragmentDorsaniaBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the whole tree under rootView, including rootView itself.
        this.searchBar = rootView.findViewById(R.id.search_bar);
        this.searchInput = rootView.findViewById(R.id.search_input);
        // The nested holder is given the list_layout view, so its lookups stay inside that
        // container.
        this.listLayout = new ListLayout(rootView.findViewById(R.id.list_layout));
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDorsaniaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDorsaniaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.fragment_dorsania_list, parent, false);
        // Precondition: parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDorsaniaBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException; bind checks no
        // ids itself.
        return new FragmentDorsaniaBinding((android.widget.LinearLayout) rootView);
    }

    /** The list container and the focus holder inside it. */
    public static final class ListLayout {
        @NonNull
        public final View focusHolder;

        ListLayout(@NonNull View root) {
            // focus_holder is searched only within the view passed in, not the whole fragment.
            this.focusHolder = root.findViewById(R.id.focus_holder);
        }
    }
}

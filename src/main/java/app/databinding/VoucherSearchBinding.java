/*
 * Binds the voucher_search layout's views: a search field with its clear icon, a close icon, a
 * FrameLayout that holds a fragment, and a view-more text. The only inflate overload inflates the
 * layout unattached, adds the root to the parent when asked, and passes it to bind. bind finds all
 * five views by id and throws NullPointerException naming the first one missing. The root must be
 * a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * View binding for voucher_search (the usable-games search dialog of a voucher).
 */
public final class VoucherSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView viewMore;

    private VoucherSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivClose, @NonNull FrameLayout fragmentContainer, @NonNull TextView viewMore) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.fragmentContainer = fragmentContainer;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists. Pass null and false to get a standalone view.
     */
    @NonNull
    public static VoucherSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voucher_search, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoucherSearchBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it names the view that was
        // absent. For example, if iv_close is missing, et_search and iv_clear are found, the third
        // lookup breaks, and the message names iv_close.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.view_more;
            TextView viewMore = ViewBindings.findChildViewById(rootView, id);
            if (viewMore == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The cast throws ClassCastException for
            // a root that is not a LinearLayout.
            return new VoucherSearchBinding((LinearLayout) rootView, etSearch, ivClear, ivClose, fragmentContainer, viewMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking any of the five ids therefore fails here, at bind time, instead of on a
        // later use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

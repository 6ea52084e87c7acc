/*
 * Binds fragment_award_record's LinearLayout root and its one required child, the action view, and
 * fails at bind time when that child is absent. Both inflate overloads funnel into bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;
import androidx.viewbinding.ViewBindings;

/** Plain view binding of fragment_award_record: the close action above the record list. */
public final class FragmentAwardRecordBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView actionView;

    private FragmentAwardRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionView) {
        this.rootView = rootView;
        this.actionView = actionView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAwardRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAwardRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_award_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAwardRecordBinding bind(@NonNull View rootView) {
        int id = R.id.action_view;
        // findChildViewById searches the root's descendants for the id, and a null result means
        // the layout has no such view.
        ImageView actionView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (actionView != null) {
            return new FragmentAwardRecordBinding((LinearLayout) rootView, actionView);
        }
        // The resource name is put in the message so the exception names the absent view in
        // package:id/name form rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

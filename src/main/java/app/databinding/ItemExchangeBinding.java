/*
 * Finds the icon, title, subtitle, time, value and detail views of an exchange row and keeps them
 * in final fields, failing fast when any of them is absent. inflate builds the view, optionally
 * attaches it, then hands it to bind, which also works on a view inflated elsewhere. bind returns
 * a holder only when every lookup succeeds. No data is set here; callers fill the views
 * themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * View binding for item_exchange.
 */
public final class ItemExchangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final TextView tvShowDetail;

    private ItemExchangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTime, @NonNull TextView tvValue, @NonNull TextView tvShowDetail) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvValue = tvValue;
        this.tvShowDetail = tvShowDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater only uses parent for layout params; the view is attached
        // below only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, with id
        // still holding the id that was being searched for.
        missingId: {
            // id is assigned before each lookup so the message names the first missing view. Once
            // one view is missing, the views after it are not searched.
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.tv_show_detail;
            TextView tvShowDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvShowDetail == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type fails with a
            // ClassCastException instead of the missing-view error.
            return new ItemExchangeBinding((LinearLayout) rootView, ivIcon, tvTitle, tvSubtitle, tvTime, tvValue, tvShowDetail);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

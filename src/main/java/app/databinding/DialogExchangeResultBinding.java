/*
 * Holds typed references to the views of the exchange-result dialog: a close icon, a title, a
 * success block with sub-account count and amount texts, and a failed block with its count text.
 * inflate inflates the layout and hands the root to bind. bind looks each view up by id in a fixed
 * order and builds the holder only when all seven are found. Apart from these references the
 * instance keeps no state, and getRoot returns the LinearLayout it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * View binding for dialog_exchange_result.
 */
public final class DialogExchangeResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout clExchangeSuccess;

    @NonNull
    public final TextView tvSubAccountCount;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final LinearLayout llExchangeFailed;

    @NonNull
    public final TextView tvExchangeFailedCount;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private DialogExchangeResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull ConstraintLayout clExchangeSuccess, @NonNull TextView tvSubAccountCount, @NonNull TextView tvAmount, @NonNull LinearLayout llExchangeFailed, @NonNull TextView tvExchangeFailedCount) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.clExchangeSuccess = clExchangeSuccess;
        this.tvSubAccountCount = tvSubAccountCount;
        this.tvAmount = tvAmount;
        this.llExchangeFailed = llExchangeFailed;
        this.tvExchangeFailedCount = tvExchangeFailedCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view by hand when asked; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static DialogExchangeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_exchange_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExchangeResultBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the first view that
        // was missing.
        int id;
        // The labeled block is left by break on the first null lookup; running to its end means
        // every view was found and the holder is returned.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.cl_exchange_success;
            ConstraintLayout clExchangeSuccess = ViewBindings.findChildViewById(rootView, id);
            if (clExchangeSuccess == null) {
                break missingId;
            }

            id = R.id.tv_sub_account_count;
            TextView tvSubAccountCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubAccountCount == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.ll_exchange_failed;
            LinearLayout llExchangeFailed = ViewBindings.findChildViewById(rootView, id);
            if (llExchangeFailed == null) {
                break missingId;
            }

            id = R.id.tv_exchange_failed_count;
            TextView tvExchangeFailedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeFailedCount == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogExchangeResultBinding((LinearLayout) rootView, ivClose, tvTitle, clExchangeSuccess, tvSubAccountCount, tvAmount, llExchangeFailed, tvExchangeFailedCount);
        }
        // Example: if tv_amount is absent, the lookups from iv_close to tv_sub_account_count
        // succeed, id stays at R.id.tv_amount, and its resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

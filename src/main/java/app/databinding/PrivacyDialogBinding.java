/*
 * Holds the privacy dialog's root and its disagree and agree text views, both checked to be
 * present at bind time. inflate creates the view detached, adds the root to the parent when asked,
 * and binds it. bind looks up btn_disagree and then btn_agree, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * View binding for privacy_dialog.
 */
public final class PrivacyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDisagree;

    @NonNull
    public final TextView btnAgree;

    /**
     * Private, so instances come only from bind, which guarantees both buttons are non-null.
     */
    private PrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDisagree, @NonNull TextView btnAgree) {
        this.rootView = rootView;
        this.btnDisagree = btnDisagree;
        this.btnAgree = btnAgree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the root itself; a true attachToParent then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyDialogBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of the labelled block leaves id set to the lookup that failed.
        missingId: {
            id = R.id.btn_disagree;
            TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) {
                break missingId;
            }

            id = R.id.btn_agree;
            TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new PrivacyDialogBinding((LinearLayout) rootView, btnDisagree, btnAgree);
        }
        // Example: if btn_agree is missing, the message ends with btn_agree's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the upgrade_dialog layout to typed fields. Either inflate overload inflates
 * the layout unattached, adds it to the parent itself when asked, then passes the root to bind.
 * bind looks up all six TextViews by id and builds the binding only when every one is found. A
 * missing view stops construction with a NullPointerException that names the id's resource. The
 * root must be a LinearLayout, since bind casts it.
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
 * View binding for upgrade_dialog.
 */
public final class UpgradeDialogBinding implements ViewBinding {
    /**
     * The layout's root, reached from outside only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvTipsHaveDownload;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    private UpgradeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion, @NonNull TextView tvSize, @NonNull TextView tvIntroduction, @NonNull TextView tvTipsHaveDownload, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.tvVersion = tvVersion;
        this.tvSize = tvSize;
        this.tvIntroduction = tvIntroduction;
        this.tvTipsHaveDownload = tvTipsHaveDownload;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the XML layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards. inflate with attach true
        // would return the parent rather than the layout's own root, and bind needs that root.
        View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpgradeDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. A break out of this labelled block
        // therefore leaves id naming the first view not found, and the lookups stop at that first
        // miss.
        missingId: {
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_tips_have_download;
            TextView tvTipsHaveDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsHaveDownload == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Reached only when all six views were found. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new UpgradeDialogBinding((LinearLayout) rootView, tvVersion, tvSize, tvIntroduction, tvTipsHaveDownload, btnCancel, btnConfirm);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

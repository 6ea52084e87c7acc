/*
 * Binds dialog_exchange_confirm, a LinearLayout with five required children: an ImageView, two
 * TextViews, a CheckBox and a third TextView. inflate creates the views and passes the root to
 * bind, which looks each child up by id in a fixed order and either constructs the holder or
 * throws naming the first missing view. Reading the CheckBox state and reacting to clicks are left
 * to code that uses the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * View binding for dialog_exchange_confirm.
 */
public final class DialogExchangeConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final TextView btnProtocol;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Private; bind is the only caller and passes only views it has found.
     */
    private DialogExchangeConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvMessage, @NonNull CheckBox cbAgreement, @NonNull TextView btnProtocol, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.cbAgreement = cbAgreement;
        this.btnProtocol = btnProtocol;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent for layout params, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root itself while still using parent, if any,
        // for its layout params.
        View root = inflater.inflate(R.layout.dialog_exchange_confirm, parent, false);
        if (attachToParent) {
            // parent must be non-null here; this branch runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExchangeConfirmBinding bind(@NonNull View rootView) {
        // Outside the labeled block so the failing id is still known after a break.
        int id;
        missingId: {
            // findChildViewById searches below rootView only; a null breaks out immediately. For
            // instance, a missing cb_agreement means btn_protocol and btn_confirm are not looked
            // up and the message names cb_agreement.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.cb_agreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.btn_protocol;
            TextView btnProtocol = ViewBindings.findChildViewById(rootView, id);
            if (btnProtocol == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, else ClassCastException.
            return new DialogExchangeConfirmBinding((LinearLayout) rootView, ivClose, tvMessage, cbAgreement, btnProtocol, btnConfirm);
        }
        // Reached only through a break; getResourceName converts the id to package:id/entry form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

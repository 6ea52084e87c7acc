/*
 * Holds the views of the contact-QQ dialog under a LinearLayout root: an EditText for the number,
 * plus cancel and confirm buttons. inflate inflates dialog_set_contact_qq and passes the root to
 * bind. bind casts the root and lets the constructor fetch the three views with findViewById, so a
 * missing id leaves its field null rather than throwing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of dialog_set_contact_qq: asks for the contact QQ number.
 */
public final class DialogSetContactQqBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.EditText etQq;

    @NonNull
    public final android.widget.TextView btnCancel;

    @NonNull
    public final android.widget.TextView btnConfirm;

    private DialogSetContactQqBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.etQq = rootView.findViewById(R.id.et_qq);
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetContactQqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetContactQqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_set_contact_qq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetContactQqBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new DialogSetContactQqBinding((android.widget.LinearLayout) rootView);
    }
}

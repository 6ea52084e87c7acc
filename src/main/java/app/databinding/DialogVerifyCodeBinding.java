/*
 * View binding for the verify-code dialog. It holds a LinearLayout root with a phone text, a
 * VerifyEditView input, a send button and an error-tips text. inflate creates the layout and
 * passes it to bind. bind finds the four children by id and returns an instance only when all four
 * exist. Otherwise it throws a NullPointerException that names the first missing id.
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
import com.gh.zqzs.common.widget.VerifyEditView;

/**
 * View binding for dialog_verify_code.
 */
public final class DialogVerifyCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final VerifyEditView etVerifyCode;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final TextView tvErrorTips;

    private DialogVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhone, @NonNull VerifyEditView etVerifyCode, @NonNull TextView btnSend, @NonNull TextView tvErrorTips) {
        this.rootView = rootView;
        this.tvPhone = tvPhone;
        this.etVerifyCode = etVerifyCode;
        this.btnSend = btnSend;
        this.tvErrorTips = tvErrorTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand if asked. A true
        // attachToParent needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.dialog_verify_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVerifyCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id it was looking
        // for. For example, if tv_phone is found but et_verify_code is not, id is
        // R.id.et_verify_code when the block ends.
        missingId: {
            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            VerifyEditView etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.btn_send;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.tv_error_tips;
            TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTips == null) {
                break missingId;
            }

            // The view passed in must itself be a LinearLayout, or this cast throws
            // ClassCastException.
            return new DialogVerifyCodeBinding((LinearLayout) rootView, tvPhone, etVerifyCode, btnSend, tvErrorTips);
        }
        // Turns the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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
 * View binding for dorsania_dialog.
 */
public final class DorsaniaDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDorsaniaName;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvCopyText;

    @NonNull
    public final TextView btnGoToGame;

    @NonNull
    public final ImageView btnClose;

    private DorsaniaDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDorsaniaName, @NonNull TextView tvCode, @NonNull TextView tvCopyText, @NonNull TextView btnGoToGame, @NonNull ImageView btnClose) {
        this.rootView = rootView;
        this.tvDorsaniaName = tvDorsaniaName;
        this.tvCode = tvCode;
        this.tvCopyText = tvCopyText;
        this.btnGoToGame = btnGoToGame;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DorsaniaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DorsaniaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dorsania_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DorsaniaDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_dorsania_name;
            TextView tvDorsaniaName = ViewBindings.findChildViewById(rootView, id);
            if (tvDorsaniaName == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_copy_text;
            TextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyText == null) {
                break missingId;
            }

            id = R.id.btn_go_to_game;
            TextView btnGoToGame = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToGame == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            return new DorsaniaDialogBinding((LinearLayout) rootView, tvDorsaniaName, tvCode, tvCopyText, btnGoToGame, btnClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

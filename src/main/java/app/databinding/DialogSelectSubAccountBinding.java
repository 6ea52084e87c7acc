/*
 * Holds the views of the sub-account picker dialog under a FrameLayout root, plus a binding of the
 * included loading/retry piece. The constructor fetches each view with findViewById and stores it
 * as returned, so a missing id gives a null field here instead of an exception. The inflate
 * overloads inflate dialog_select_sub_account and pass the root to bind. bind only casts the root
 * and calls the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of dialog_select_sub_account: the sub-account picker: title, list or no-account tips, and the confirm button.
 */
public final class DialogSelectSubAccountBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.ImageView btnClose;

    @NonNull
    public final android.widget.TextView tvTipsNoAccount;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSubAccount;

    @NonNull
    public final android.widget.TextView btnConfirm;

    @NonNull
    public final PieceLoadingRetryBinding includedPiece;

    private DialogSelectSubAccountBinding(@NonNull android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.btnClose = rootView.findViewById(R.id.btn_close);
        this.tvTipsNoAccount = rootView.findViewById(R.id.tv_tips_no_account);
        this.rvSubAccount = rootView.findViewById(R.id.rv_sub_account);
        this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
        // The included layout's root is found by included_piece and handed to
        // PieceLoadingRetryBinding.bind, so that layout's views are reached through this field.
        this.includedPiece = PieceLoadingRetryBinding.bind(rootView.findViewById(R.id.included_piece));
    }

    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectSubAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_sub_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectSubAccountBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new DialogSelectSubAccountBinding((android.widget.FrameLayout) rootView);
    }
}

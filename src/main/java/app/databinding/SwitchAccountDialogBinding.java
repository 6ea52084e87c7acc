package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * View binding for switch_account_dialog.
 */
public final class SwitchAccountDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PieceLoginHistoryAccountContentBinding pieceLoginHistoryAccountContent;

    private SwitchAccountDialogBinding(@NonNull LinearLayout rootView,
                                       @NonNull PieceLoginHistoryAccountContentBinding pieceLoginHistoryAccountContent) {
        this.rootView = rootView;
        this.pieceLoginHistoryAccountContent = pieceLoginHistoryAccountContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchAccountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.switch_account_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchAccountDialogBinding bind(@NonNull View rootView) {
        int id = R.id.piece_login_history_account_content;
        View content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SwitchAccountDialogBinding((LinearLayout) rootView,
                new PieceLoginHistoryAccountContentBinding(DataBindingUtil.getDefaultComponent(), content));
    }
}

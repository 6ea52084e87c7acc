/*
 * View binding for the dorsania dialog, built around a LinearLayout root. It binds a name, a code,
 * a copy note, an open-game button and a close button. inflate inflates the layout and calls bind,
 * and bind casts the root and constructs the binding. The constructor fills all five fields at
 * once with findViewById on the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of dialog_dorsania: a claimed code with copy note, open-game and close buttons.
 */
public final class DorsaniaDialogBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvDorsaniaName;

    @NonNull
    public final android.widget.TextView tvCode;

    @NonNull
    public final android.widget.TextView tvCopyText;

    @NonNull
    public final android.widget.TextView btnGoToGame;

    @NonNull
    public final android.widget.TextView btnClose;

    private DorsaniaDialogBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById checks the root itself and then its descendants, returning the first view
        // with the id.
        this.tvDorsaniaName = rootView.findViewById(R.id.tv_dorsania_name);
        this.tvCode = rootView.findViewById(R.id.tv_code);
        this.tvCopyText = rootView.findViewById(R.id.tv_copy_text);
        this.btnGoToGame = rootView.findViewById(R.id.btn_go_to_game);
        this.btnClose = rootView.findViewById(R.id.btn_close);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DorsaniaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DorsaniaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout parameters but never attaches the view;
        // attaching is done below only when asked. In that case parent must not be null.
        View root = inflater.inflate(R.layout.dialog_dorsania, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DorsaniaDialogBinding bind(@NonNull View rootView) {
        // The given view must be a LinearLayout, or the cast throws ClassCastException.
        return new DorsaniaDialogBinding((android.widget.LinearLayout) rootView);
    }
}

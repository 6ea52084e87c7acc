/*
 * Holds three views of fragment_comment_detail: inflate creates the views and passes the root to
 * bind, which wraps it, and the constructor finds each view by id. Unlike the other bindings here,
 * it does not implement ViewBinding and performs no missing-view check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of fragment_comment_detail: the reply list over the reply input and its send button.
 */
public final class CommentDetailBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout layoutContainer;

    @NonNull
    public final android.widget.EditText etComment;

    @NonNull
    public final android.widget.TextView tvSend;

    private CommentDetailBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById checks the root and all its descendants and returns null when nothing
        // matches, so an absent id leaves its field null instead of throwing at bind time.
        this.layoutContainer = rootView.findViewById(R.id.layout_container);
        this.etComment = rootView.findViewById(R.id.et_comment);
        this.tvSend = rootView.findViewById(R.id.tv_send);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root; attaching, if asked, is done by hand
        // next, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentDetailBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new CommentDetailBinding((android.widget.LinearLayout) rootView);
    }
}

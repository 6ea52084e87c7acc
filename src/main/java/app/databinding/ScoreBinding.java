/*
 * Wraps the inflated fragment_score layout as typed fields: back and rule controls, the game icon
 * with its corner mark, the comment editor with its submit control, and the success panel with its
 * close control. inflate creates the tree detached and passes it to bind. bind casts the root to
 * LinearLayout and resolves every field once in the private constructor. The fields are plain
 * references taken at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of fragment_score: the game icon, the comment input and submit, and the success panel.
 */
public final class ScoreBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvCommentRule;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivGameIcon;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivCornerMark;

    @NonNull
    public final android.widget.EditText etComment;

    @NonNull
    public final android.widget.TextView tvSubmit;

    @NonNull
    public final android.widget.LinearLayout layoutAmwaySuccess;

    @NonNull
    public final android.widget.TextView tvClose;

    /**
     * Each findViewById searches the whole subtree once. An id absent from the layout leaves that
     * field null.
     */
    private ScoreBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.iv_back);
        this.tvCommentRule = rootView.findViewById(R.id.tv_comment_rule);
        this.ivGameIcon = rootView.findViewById(R.id.iv_game_icon);
        this.ivCornerMark = rootView.findViewById(R.id.iv_corner_mark);
        this.etComment = rootView.findViewById(R.id.et_comment);
        this.tvSubmit = rootView.findViewById(R.id.tv_submit);
        this.layoutAmwaySuccess = rootView.findViewById(R.id.layout_amway_success);
        this.tvClose = rootView.findViewById(R.id.tv_close);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout's own root, not the parent, reaches bind. Attaching
        // happens by hand below.
        View root = inflater.inflate(R.layout.fragment_score, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreBinding bind(@NonNull View rootView) {
        // The cast requires fragment_score's root to be a LinearLayout. Any other root type makes
        // bind throw ClassCastException before any field is set.
        return new ScoreBinding((android.widget.LinearLayout) rootView);
    }
}

/*
 * Inflates item_score_mission_normal, a mission row with icon, title, rule button, subtitle, a
 * progress bar with progress and target text, and a status button. inflate inflates against the
 * parent without attaching, adds the root on request, then calls bind. bind finds nine child views
 * by id in a fixed order and constructs the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing id. No state changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;
import androidx.viewbinding.ViewBindings;

/** Plain view binding of item_score_mission_normal, its views found by id in bind. */
public final class ItemScoreMissionNormalBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView btnRule;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTarget;

    @NonNull
    public final TextView btnStatus;

    /**
     * Private; bind is the only path here, so no field can be null.
     */
    private ItemScoreMissionNormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView btnRule, @NonNull TextView tvSubtitle, @NonNull LinearLayout progressLayout, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvTarget, @NonNull TextView btnStatus) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.btnRule = btnRule;
        this.tvSubtitle = tvSubtitle;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.tvTarget = tvTarget;
        this.btnStatus = btnStatus;
    }

    /**
     * Returns the same LinearLayout that bind received.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, a null parent throws at addView; with false, the root is returned
     * unattached.
     */
    public static ItemScoreMissionNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the root's layout params are generated for that parent
        // type.
        View root = inflater.inflate(R.layout.item_score_mission_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on an already inflated view tree, but its root must be a LinearLayout or the
     * constructor call fails on the cast.
     */
    public static ItemScoreMissionNormalBinding bind(@NonNull View rootView) {
        // On failure id names the first missing view.
        int id;
        // Each id assignment comes before its lookup so that, on failure, id names the view that
        // was missing. Example: with the first five views present and progress_bar absent, the
        // checks stop at progress_bar and the message names it.
        id = R.id.iv_icon;
        // Casts assume the layout gives each id this widget type; a different type throws
        // ClassCastException.
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = R.id.btn_rule;
                TextView btnRule = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (btnRule != null) {
                    id = R.id.tv_subtitle;
                    TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvSubtitle != null) {
                        id = R.id.progress_layout;
                        LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (progressLayout != null) {
                            id = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.tv_progress;
                                TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvProgress != null) {
                                    id = R.id.tv_target;
                                    TextView tvTarget = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTarget != null) {
                                        id = R.id.btn_status;
                                        TextView btnStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (btnStatus != null) {
                                            return new ItemScoreMissionNormalBinding((LinearLayout) rootView, ivIcon, tvTitle, btnRule, tvSubtitle, progressLayout, progressBar, tvProgress, tvTarget, btnStatus);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing partial is returned: one missing view fails the whole bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

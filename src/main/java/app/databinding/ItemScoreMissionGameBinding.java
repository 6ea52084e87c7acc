/*
 * Inflates item_score_mission_game and wires nine child views of a mission row with a game, with
 * no observable state or rebinding. inflate inflates against the parent without attaching, adds
 * the root afterwards on request, then hands it to bind. bind looks up each view by id in a fixed
 * order and builds the instance only when all are found. A missing view ends in a
 * NullPointerException that names its resource.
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

/** Plain view binding of item_score_mission_game, its views found by id in bind. */
public final class ItemScoreMissionGameBinding {
    /**
     * The inflated LinearLayout; bind casts the root to this type, so a different root type fails
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvDeadline;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final LinearLayout containerDownload;

    @NonNull
    public final TextView downloadStatus;

    @NonNull
    public final ProgressBar downloadProgress;

    @NonNull
    public final TextView btnAction;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ItemScoreMissionGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvDeadline, @NonNull TextView tvGameName, @NonNull LinearLayout containerDownload, @NonNull TextView downloadStatus, @NonNull ProgressBar downloadProgress, @NonNull TextView btnAction) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvDeadline = tvDeadline;
        this.tvGameName = tvGameName;
        this.containerDownload = containerDownload;
        this.downloadStatus = downloadStatus;
        this.downloadProgress = downloadProgress;
        this.btnAction = btnAction;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    public static ItemScoreMissionGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the root take layout params for the parent's
        // type while the addView is deferred to the next step.
        View root = inflater.inflate(R.layout.item_score_mission_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemScoreMissionGameBinding bind(@NonNull View rootView) {
        // On failure id names the first missing view.
        int id;
        // id is set before each lookup, so when a lookup returns null it still holds that view's
        // id. Example: if iv_icon and tv_title exist but tv_subtitle does not, the chain stops at
        // tv_subtitle and the error names it.
        id = R.id.iv_icon;
        // Each cast assumes the id's view has that widget type; a mismatch throws
        // ClassCastException.
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                id = R.id.tv_subtitle;
                TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvSubtitle != null) {
                    id = R.id.tv_deadline;
                    TextView tvDeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvDeadline != null) {
                        id = R.id.tv_game_name;
                        TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvGameName != null) {
                            id = R.id.container_download;
                            LinearLayout containerDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (containerDownload != null) {
                                id = R.id.download_status;
                                TextView downloadStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (downloadStatus != null) {
                                    id = R.id.download_progress;
                                    ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (downloadProgress != null) {
                                        id = R.id.btn_action;
                                        TextView btnAction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (btnAction != null) {
                                            return new ItemScoreMissionGameBinding((LinearLayout) rootView, ivIcon, tvTitle, tvSubtitle, tvDeadline, tvGameName, containerDownload, downloadStatus, downloadProgress, btnAction);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        // Any absent view aborts the bind; no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

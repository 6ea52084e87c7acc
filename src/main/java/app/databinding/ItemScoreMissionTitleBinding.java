/*
 * Inflates item_score_mission_title without attaching and adds it to the parent on request. bind
 * finds the icon, the title image and the rule button by id, throwing a NullPointerException that
 * names the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;
import androidx.viewbinding.ViewBindings;

/** Plain view binding of item_score_mission_title, its views found by id in bind. */
public final class ItemScoreMissionTitleBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView btnRule;

    /**
     * Called only from bind once all three views are found.
     */
    private ItemScoreMissionTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivTitle, @NonNull TextView btnRule) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivTitle = ivTitle;
        this.btnRule = btnRule;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent with a null parent throws at addView.
     */
    public static ItemScoreMissionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_score_mission_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; ivTitle is an ImageView, not text, so a TextView under that
     * id fails the cast.
     */
    public static ItemScoreMissionTitleBinding bind(@NonNull View rootView) {
        // On failure id names the first missing view.
        int id;
        // id is updated before each lookup; if iv_icon exists but iv_title does not, the error
        // names iv_title.
        id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle != null) {
                id = R.id.btn_rule;
                TextView btnRule = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (btnRule != null) {
                    return new ItemScoreMissionTitleBinding((LinearLayout) rootView, ivIcon, ivTitle, btnRule);
                }
            }
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates item_score_mission_head and wires five child views, including the points container and
 * its text. inflate inflates without attaching, adds the root to the parent on request, then calls
 * bind. bind looks up the views by id in order and throws, naming the first one that is missing.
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

/** Plain view binding of item_score_mission_head, its views found by id in bind. */
public final class ItemScoreMissionHeadBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final ImageView zhiyueLevel;

    @NonNull
    public final LinearLayout containerPoints;

    @NonNull
    public final TextView tvPoints;

    /**
     * Reached only from bind, so every field is non-null.
     */
    private ItemScoreMissionHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull ImageView zhiyueLevel, @NonNull LinearLayout containerPoints, @NonNull TextView tvPoints) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.zhiyueLevel = zhiyueLevel;
        this.containerPoints = containerPoints;
        this.tvPoints = tvPoints;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    public static ItemScoreMissionHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_score_mission_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; the final cast throws otherwise.
     */
    public static ItemScoreMissionHeadBinding bind(@NonNull View rootView) {
        // On failure id names the first missing view.
        int id;
        // Lookup order is iv_avatar, tv_nickname, zhiyue_level, container_points, tv_points. id
        // tracks the current one, so if tv_nickname is absent the checks stop there and the error
        // names tv_nickname even when later views are also absent.
        id = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.tv_nickname;
            TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname != null) {
                id = R.id.zhiyue_level;
                ImageView zhiyueLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (zhiyueLevel != null) {
                    id = R.id.container_points;
                    LinearLayout containerPoints = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (containerPoints != null) {
                        id = R.id.tv_points;
                        TextView tvPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvPoints != null) {
                            return new ItemScoreMissionHeadBinding((LinearLayout) rootView, ivAvatar, tvNickname, zhiyueLevel, containerPoints, tvPoints);
                        }
                    }
                }
            }
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers get no compile-time hint.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the game download layout and looks up the game name text and the download container by
 * id, returning a plain holder with no data binding or rebind logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of item_download_game: a game's name beside its download button container.
 */
public final class ItemDownloadBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final LinearLayout containerDownload;

    private ItemDownloadBinding2(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.gameName = rootView.findViewById(R.id.game_name);
        this.containerDownload = rootView.findViewById(R.id.container_download);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDownloadBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and attaches by hand afterwards. parent must be
        // non-null when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.item_download_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemDownloadBinding2((LinearLayout) root);
    }
}

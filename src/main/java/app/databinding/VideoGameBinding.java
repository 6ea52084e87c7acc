/*
 * Abstract data-binding base for item_game_with_video: a FrameLayout card, the game video player
 * and an indicator view, plus a bindable game variable. setGame is abstract, and getGame reads the
 * protected mGame field. inflate passes the layout id and the default binding component to
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Base of ItemGameWithVideoBinding (item_game_with_video): the views it binds and the variables it takes.
 */
public abstract class VideoGameBinding extends ViewDataBinding {
    public final android.widget.FrameLayout cardView;
    public final com.gh.zqzs.common.widget.GameVideoPlayer videoPlayer;
    public final android.view.View indicator;

    /**
     * Has no initializer, so getGame returns null until a game has been stored here.
     */
    @Bindable
    protected app.model2.Game mGame;

    protected VideoGameBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout cardView, com.gh.zqzs.common.widget.GameVideoPlayer videoPlayer, android.view.View indicator) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.videoPlayer = videoPlayer;
        this.indicator = indicator;
    }

    public abstract void setGame(@Nullable app.model2.Game game);

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    @NonNull
    public static VideoGameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no root, the returned view is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_game_with_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

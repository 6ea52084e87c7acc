/*
 * Abstract base for the item_big_picture_topic binding. It holds the cover layout, game image,
 * video player and download container, plus the Game and Boolean variables. The setters are
 * abstract so that the subclass can mark which value changed and schedule a rebind. The getters
 * return the protected fields those setters write. The static inflate methods return the binding
 * DataBindingUtil creates for the layout, typed as this base.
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
 * Base of ItemBigPictureTopicBinding2 (item_big_picture_topic): the views it binds and the variables it takes.
 */
public abstract class ItemBigPictureTopicBinding extends ViewDataBinding {
    public final android.widget.FrameLayout layoutCover;
    public final android.widget.ImageView ivGameImage;
    public final com.gh.zqzs.common.widget.GameVideoPlayer videoPlayer;
    public final android.widget.LinearLayout containerDownload;

    @Bindable
    protected app.model2.Game mGame;

    @Bindable
    protected java.lang.Boolean mGameVideo;

    /**
     * localFieldCount is passed straight to ViewDataBinding. The four views arrive already located
     * by the subclass's mapBindings call.
     */
    protected ItemBigPictureTopicBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout layoutCover, android.widget.ImageView ivGameImage, com.gh.zqzs.common.widget.GameVideoPlayer videoPlayer, android.widget.LinearLayout containerDownload) {
        super(bindingComponent, root, localFieldCount);
        this.layoutCover = layoutCover;
        this.ivGameImage = ivGameImage;
        this.videoPlayer = videoPlayer;
        this.containerDownload = containerDownload;
    }

    public abstract void setGame(@Nullable app.model2.Game game);

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    /**
     * gameVideo chooses between showing the video player and showing the still image;
     * ItemBigPictureTopicBinding2 treats null as false.
     */
    public abstract void setGameVideo(@Nullable java.lang.Boolean gameVideo);

    @Nullable
    public java.lang.Boolean getGameVideo() {
        return mGameVideo;
    }

    @NonNull
    public static ItemBigPictureTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBigPictureTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The one-argument overload inflates with no parent
        // and no attach.
        return inflateInternal(inflater, R.layout.item_big_picture_topic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

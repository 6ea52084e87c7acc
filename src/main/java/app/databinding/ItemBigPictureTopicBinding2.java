/*
 * Binds item_big_picture_topic to a Game and a gameVideo flag. setGame sets dirty bit 0x1,
 * setGameVideo sets bit 0x2 and invalidateAll sets bit 0x4; each then requests a rebind.
 * executeBindings takes and clears the bits. It writes the game name when bit 0x1 or 0x4 is set,
 * and swaps the video player and the still image when bit 0x2 or 0x4 is set. Changing one variable
 * therefore leaves the other variable's views as they were.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_big_picture_topic.
 */
public class ItemBigPictureTopicBinding2 extends ItemBigPictureTopicBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5, the name text and the row, are not in this id map. The constructor reads
        // them from the array and clears their tags.
        sViewsWithIds.put(R.id.layout_cover, 1);
        sViewsWithIds.put(R.id.iv_game_image, 2);
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.container_download, 6);
        sViewsWithIds.put(R.id.btn_download, 7);
        sViewsWithIds.put(R.id.btn_gray_download, 8);
        sViewsWithIds.put(R.id.btn_circle_download, 9);
    }

    private final android.widget.TextView m_gameName;
    private final android.widget.LinearLayout m_row;
    private final com.gh.zqzs.common.widget.ProgressView m_downloadButton;
    private final android.widget.TextView m_grayButton;
    private final com.gh.zqzs.common.widget.CircleProgressView m_circleButton;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemBigPictureTopicBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the three superclass views at 1 to 3, the name text and row at
        // 4 and 5, the download container at 6 and the three download buttons at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemBigPictureTopicBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.gh.zqzs.common.widget.GameVideoPlayer) bindings[3]
                , (android.widget.LinearLayout) bindings[6]);
        this.m_gameName = (android.widget.TextView) bindings[4];
        this.m_row = (android.widget.LinearLayout) bindings[5];
        // The three download buttons are kept only in private fields; nothing in this class binds
        // them.
        this.m_downloadButton = (com.gh.zqzs.common.widget.ProgressView) bindings[7];
        this.m_grayButton = (android.widget.TextView) bindings[8];
        this.m_circleButton = (com.gh.zqzs.common.widget.CircleProgressView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.m_gameName.setTag(null);
        this.m_row.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks that executeBindings tests (0x5 and 0x6), so a full refresh
            // updates the name and the visibility together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setGameVideo(@Nullable java.lang.Boolean gameVideo) {
        this.mGameVideo = gameVideo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        app.model2.Game game = mGame;
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 catches setGame or a full refresh. A null game clears the name.
            this.m_gameName.setText(game != null ? game.getName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag shows the image. For
            // example, setGameVideo(true) on its own leaves 0x2: it fails the 0x5 test and passes
            // the 0x6 test, so only the player becomes VISIBLE and the image GONE.
            boolean video = safeUnbox(mGameVideo);
            this.videoPlayer.setVisibility(video ? View.VISIBLE : View.GONE);
            this.ivGameImage.setVisibility(video ? View.GONE : View.VISIBLE);
        }
    }
}

/*
 * Binds the item_game_with_video layout onto VideoGameBinding: the card, video player and
 * indicator views go to that parent, and the game-name TextView and root are kept here. setGame
 * stores the game in the inherited mGame field and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings acts on either bit but writes only the name, so the video views are left to code
 * that uses the parent's fields.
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
 * Binding of item_game_with_video.
 */
public class ItemGameWithVideoBinding extends VideoGameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        // Only these three ids get table entries; the name view in slot 4 has no entry and is
        // located by its binding tag.
        sViewsWithIds.put(R.id.indicator, 3);
    }

    private final android.widget.TextView m_gameName;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemGameWithVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, the three id views 1 to 3, and the name view 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGameWithVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (com.gh.zqzs.common.widget.GameVideoPlayer) bindings[2]
                , (android.view.View) bindings[3]);
        // Slot 4 is read after the super call because the parent constructor takes only slots 1 to
        // 3.
        this.m_gameName = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.m_gameName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and is kept separate from the 0x1 game bit.
            mDirtyFlags = 0x2L;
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
            // Flags become 0x1, or 0x3 if the constructor's rebind has not run yet.
            mDirtyFlags |= 0x1L;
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
        // Mask 0x3 covers both bits. A null game sets the name to null, which clears the shown
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.m_gameName.setText(game != null ? game.getName() : null);
        }
    }
}

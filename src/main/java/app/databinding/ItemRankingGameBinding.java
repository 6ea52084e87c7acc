/*
 * Binds a Game to one ranking row whose layout includes piece_game_icon as a nested binding.
 * mapBindings fills nine slots, with slot 8 holding the included child binding, which is
 * registered through setContainedBinding. On a rebind, the game's name goes into the name text
 * view and its icon is passed to the child through setIcon. executeBindingsOn then runs the
 * child's own pending bindings. invalidateAll and hasPendingBindings both reach into the child, so
 * the row counts as dirty while either side has pending work.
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
 * Binding of item_ranking_game.
 */
public class ItemRankingGameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 matches the bindings array size; setIncludes records that the root (slot 0) includes
        // piece_game_icon, placed in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"piece_game_icon"}, new int[]{8}, new int[]{R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_number, 1);
        sViewsWithIds.put(R.id.rank_image, 2);
        sViewsWithIds.put(R.id.container_download, 4);
        sViewsWithIds.put(R.id.btn_download, 5);
        sViewsWithIds.put(R.id.btn_gray_download, 6);
        sViewsWithIds.put(R.id.btn_circle_download, 7);
    }

    private final android.widget.TextView m_gameName;
    /**
     * The download, gray and circle buttons are stored but never written by executeBindings.
     */
    private final com.gh.zqzs.common.widget.ProgressView m_downloadButton;
    private final android.widget.TextView m_grayButton;
    private final com.gh.zqzs.common.widget.CircleProgressView m_circleButton;
    public final android.widget.TextView rankNumber;
    public final android.widget.ImageView rankImage;
    public final android.widget.LinearLayout containerDownload;
    public final PieceGameIconBinding pieceGameIcon;
    @Bindable
    protected app.model2.Game mGame;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemRankingGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemRankingGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rankNumber = (android.widget.TextView) bindings[1];
        this.rankImage = (android.widget.ImageView) bindings[2];
        this.m_gameName = (android.widget.TextView) bindings[3];
        this.containerDownload = (android.widget.LinearLayout) bindings[4];
        this.m_downloadButton = (com.gh.zqzs.common.widget.ProgressView) bindings[5];
        this.m_grayButton = (android.widget.TextView) bindings[6];
        this.m_circleButton = (com.gh.zqzs.common.widget.CircleProgressView) bindings[7];
        this.pieceGameIcon = (PieceGameIconBinding) bindings[8];
        setContainedBinding(this.pieceGameIcon);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.m_gameName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation; the child is invalidated too, so its views refresh in
            // the same pass.
            mDirtyFlags = 0x2L;
        }
        pieceGameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When there are no local flags, the pending state comes from the included icon binding.
        return pieceGameIcon.hasPendingBindings();
    }

    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        app.model2.Game game = mGame;
        // Bit 0x1 from setGame or bit 0x2 from invalidateAll triggers the update. A null game
        // clears the name and passes a null icon to the child.
        if ((dirtyFlags & 0x3L) != 0) {
            this.m_gameName.setText(game != null ? game.getName() : null);
            pieceGameIcon.setIcon(game != null ? game.getIcon() : null);
        }
        // This runs outside the flag test, so the child binds its own changes even when the row
        // itself has none.
        executeBindingsOn(pieceGameIcon);
    }

    @NonNull
    public static ItemRankingGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_ranking_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

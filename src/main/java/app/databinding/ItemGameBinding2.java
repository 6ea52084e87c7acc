/*
 * Fills a game row from a Game. The included icon piece gets the icon, original icon, corner mark
 * and first peculiarity tag, while the name and brief texts get their strings. The piece's radius
 * is read from a dimension only on a full invalidation, since it doesn't depend on the game. The
 * included binding is registered as a child, invalidated and checked for pending work together
 * with this one, and run at the end of each pass so it updates in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model2.Game;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.data.Tag;

/**
 * Binding of item_game: the game's icon piece, its name and brief.
 */
public class ItemGameBinding2 extends ItemGameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root includes piece_game_icon into slot 1. Slot 3 (the brief) is found by tag, and
        // slots 2, 4 and 5 by id, in an array of 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"piece_game_icon"}, new int[]{1}, new int[]{R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_name, 2);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_tag, 5);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemGameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemGameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PieceGameIconBinding) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        setContainedBinding(this.pieceGameIcon);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The brief is bound by tag, so its tag is cleared like the root's; tv_time and tv_tag are
        // found by id and are left alone.
        this.briefText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return pieceGameIcon.hasPendingBindings();
    }

    @Override
    public void setGame(@Nullable Game game) {
        this.mGame = game;
        synchronized (this) {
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
        Game game = this.mGame;
        if ((dirtyFlags & 0x3L) != 0) {
            // getFromList gives the first tag, or null when the list has no element at index 0. A
            // null game or a null tag list also gives null.
            Tag firstTag = game != null && game.getPeculiarityTag() != null
                    ? getFromList(game.getPeculiarityTag(), 0) : null;
            pieceGameIcon.setIcon(game != null ? game.getIcon() : null);
            pieceGameIcon.setOriginalIcon(game != null ? game.getOriginalIcon() : null);
            pieceGameIcon.setCornerMark(game != null ? game.getCornerMark() : null);
            pieceGameIcon.setTag(firstTag);
            TextViewBindingAdapter.setText(this.gameName, game != null ? game.getName() : null);
            TextViewBindingAdapter.setText(this.briefText, game != null ? game.getBrief() : null);
        }
        // Only a full invalidation sets 0x2. Example: setGame alone leaves 0x1, so 0x1 & 0x2 is 0
        // and the radius set earlier stays.
        if ((dirtyFlags & 0x2L) != 0) {
            // Reads the radius from the game_icon_radius dimension through the root's resources.
            pieceGameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius));
        }
        // Runs the piece's own bindings now, after all its values are set.
        executeBindingsOn(pieceGameIcon);
    }
}

/*
 * Binds the exchange-success dialog and shows a GameInfo's icon and game name in an included
 * piece_game_icon layout. The views bound are the root LinearLayout, the cl_root constraint
 * layout, seven text views and that included layout. setGameInfo and invalidateAll set dirty bits
 * and request a rebind. executeBindings later reads and clears those bits under the lock, pushes
 * the values into the included piece, then runs the included binding's own pending work.
 * hasPendingBindings reports pending work in either this binding or the included one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.view.game.changeGame.record.GameInfo;

/**
 * Binding of dialog_exchange_dorsania_success.
 */
public class DialogExchangeDorsaniaSuccessBinding2 extends DialogExchangeDorsaniaSuccessBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 and 3 to 9 are the id'd views below, and 2 is the included
        // piece_game_icon layout placed under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"piece_game_icon"}, new int[]{2}, new int[]{R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 1);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_ok, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tv_extra1, 7);
        sViewsWithIds.put(R.id.tv_extra2, 8);
        sViewsWithIds.put(R.id.tv_extra3, 9);
    }

    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new GameInfo and bit 0x2 a full invalidation; it starts with every bit set,
     * and the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogExchangeDorsaniaSuccessBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogExchangeDorsaniaSuccessBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (PieceGameIconBinding) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // Registers the included binding with this one as its container.
        setContainedBinding(this.includedPiece);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so its own expressions rerun, not only the
        // values pushed from here.
        includedPiece.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedPiece.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setGameInfo(@Nullable GameInfo gameInfo) {
        this.mGameInfo = gameInfo;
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
        // Mask 0x3 means either a new GameInfo or a full invalidation refreshes the piece; with a
        // null GameInfo both icon and name are passed as null.
        if ((dirtyFlags & 0x3L) != 0) {
            // the game's icon and name show in the included piece
            includedPiece.setIcon(mGameInfo != null ? mGameInfo.getIcon() : null);
            includedPiece.setName(mGameInfo != null ? mGameInfo.getGameName() : null);
        }
        // Runs after the setters so the included piece applies the icon and name it was just
        // given.
        executeBindingsOn(includedPiece);
    }
}

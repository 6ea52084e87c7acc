/*
 * Binds one game entry of the account-recovery tips list: the root LinearLayout holds an included
 * piece_game_icon layout, and this binding copies a GameIcon's icon, original icon, corner mark
 * and name into that child binding. setGame and invalidateAll record what changed in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears the flags, pushes the values into
 * the child, then runs the child's own pending bindings in the same pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.model2.GameIcon;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_account_recover_tips_game: a game's icon piece with its name. Bit 0x1 is the game,
 * 0x2 a full rebind.
 */
public class ItemAccountRecoverTipsGameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two slots, one per mapped view; slot 0, the root, contains the include, which lands at
        // index 1 of the bindings array with the piece_game_icon layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"piece_game_icon"}, new int[]{1}, new int[]{R.layout.piece_game_icon});
    }
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    @NonNull
    public final PieceGameIconBinding gameIcon;
    @Nullable
    protected GameIcon mGame;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemAccountRecoverTipsGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAccountRecoverTipsGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.gameIcon = (PieceGameIconBinding) bindings[1];
        setContainedBinding(this.gameIcon);
        setRootTag(root);
        invalidateAll();
    }

    public void setGame(@Nullable GameIcon game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the views the child
        // binds on its own.
        gameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included child counts as pending here, because executeBindings
        // flushes the child too.
        if (gameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameIcon game = mGame;
        // Mask 0x3 matches a newly set game (0x1) or a full rebind (0x2). When the game is null
        // nothing is pushed, so the child keeps whatever it showed before.
        if ((dirtyFlags & 0x3L) != 0 && game != null) {
            gameIcon.setIcon(game.getIcon());
            gameIcon.setOriginalIcon(game.getOriginalIcon());
            gameIcon.setCornerMark(game.getCornerMark());
            gameIcon.setName(game.getName());
        }
        // Runs whether or not a bit matched, so values set on the child directly are also applied
        // in this pass.
        ViewDataBinding.executeBindingsOn(gameIcon);
    }

    @NonNull
    public static ItemAccountRecoverTipsGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountRecoverTipsGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_account_recover_tips_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

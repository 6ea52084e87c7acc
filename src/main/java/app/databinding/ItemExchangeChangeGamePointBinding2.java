/*
 * Binds a row whose included icon piece shows a game's icon and name, taking the game from the
 * adapter passed to setAdapter, next to a RecyclerView kept for callers. The included binding is
 * registered as a child, so invalidation and pending-binding checks reach it. Each pass pushes the
 * game's icon and name into the child and then runs the child's bindings immediately. Bit 0x1
 * marks a new adapter and 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.beieryouxi.zqshouyou.R;
import changegame.ChangeGameSubUser;

/**
 * Binding of item_exchange_change_game_point.
 */
public class ItemExchangeChangeGamePointBinding2 extends ItemExchangeChangeGamePointBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the root at index 0 includes piece_game_icon, whose binding lands in slot
        // 1 of the 3-slot array.
        sIncludes.setIncludes(0, new String[]{"piece_game_icon"}, new int[]{1}, new int[]{R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemExchangeChangeGamePointBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemExchangeChangeGamePointBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PieceGameIconBinding) bindings[1]
                , (RecyclerView) bindings[2]
        );
        // Registers the included binding as a child of this one, so the framework treats it as
        // part of this binding.
        setContainedBinding(this.emptyState);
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
        // Invalidates the child too, so a full refresh also redraws the included icon piece.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding, even when this binding's
        // own flags are clear.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable ChangeGameSubUser adapter) {
        this.mAdapter = adapter;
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
        if ((dirtyFlags & 0x3L) != 0) {
            // A null adapter or a null game passes null icon and name to the child rather than
            // skipping it.
            com.gh.zqzs.view.game.changeGame.record.GameInfo game = mAdapter == null ? null : mAdapter.getGame();
            emptyState.setIcon(game == null ? null : game.getIcon());
            emptyState.setName(game == null ? null : game.getGameName());
        }
        // Runs the child's bindings now, after its values are set, so it is up to date in the same
        // pass.
        executeBindingsOn(emptyState);
    }
}

/*
 * Implements ItemClassifyGameBinding for item_classify_game by holding dirty flags and writing the
 * bound Game's name into tvName. The constructor maps the root and tv_name into an array, hands
 * tv_name to the base class and invalidates once. setGame stores the game, marks it dirty and
 * requests a rebind. executeBindings clears the flags and copies the name when a game is set.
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
 * Binding of item_classify_game.
 */
public class ItemClassifyGameBindingImpl extends ItemClassifyGameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    /**
     * Bit 0x1 marks a new game and bit 0x2 a full invalidation. It starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public ItemClassifyGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 2 holds the root in slot 0 and tv_name in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemClassifyGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the tv_name view, which the base class keeps as tvName.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are not tested, so any pass rewrites the name while a game is set. A null game
        // leaves the earlier text.
        if (mGame != null) {
            tvName.setText(mGame.getName());
        }
    }

    @Override
    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized (this) {
            // ORing keeps a pending full invalidation (0x2) alongside the new-game bit.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
}

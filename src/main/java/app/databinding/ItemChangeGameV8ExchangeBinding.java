/*
 * Binds item_change_game_v8_exchange to a Game. The game's name goes into gameNameText, while the
 * game row layout and the voucher RecyclerView are exposed for callers to fill. setGame sets dirty
 * bit 0x2 and invalidateAll sets bit 0x1. executeBindings writes the name when either bit is set
 * and takes and clears the bits under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_change_game_v8_exchange.
 */
public class ItemChangeGameV8ExchangeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three views with ids fill slots 1 to 3, and the root takes slot 0, giving the 4
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_game, 1);
        sViewsWithIds.put(R.id.game_name_text, 2);
        sViewsWithIds.put(R.id.rv_vouchers, 3);
    }

    @NonNull
    public final android.widget.LinearLayout layoutGame;
    @NonNull
    public final android.widget.TextView gameNameText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVouchers;
    @Nullable
    protected app.model2.Game mGame;
    private long mDirtyFlags = -1L;

    public ItemChangeGameV8ExchangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemChangeGameV8ExchangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutGame = (android.widget.LinearLayout) bindings[1];
        this.gameNameText = (android.widget.TextView) bindings[2];
        this.rvVouchers = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized (this) {
            // This bit is separate from invalidateAll's 0x1, and the 0x3 mask in executeBindings
            // accepts either.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the lock means a setGame call that lands during this pass marks
            // itself for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null game clears the name text. The voucher list is left untouched here.
            gameNameText.setText(mGame == null ? null : mGame.getName());
        }
    }

    @NonNull
    public static ItemChangeGameV8ExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeGameV8ExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The one-argument overload inflates with no parent
        // and does not attach.
        return inflateInternal(inflater, R.layout.item_change_game_v8_exchange, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Data binding for fragment_change_game_exchange_dorsania. It finds four id-tagged views and binds
 * one variable, a GameInfo, whose game name is shown in gameNameText. setGameInfo stores the
 * value, sets dirty bit 0x2 and requests a rebind. executeBindings later copies the name into the
 * text view when either that bit or the full-invalidate bit 0x1 is set.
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
 * Binding of fragment_change_game_exchange_dorsania.
 */
public class FragmentChangeGameExchangeDorsaniaBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 map to these ids, and slot 0 holds the root, which makes an array of 5.
        sViewsWithIds.put(R.id.game_container, 1);
        sViewsWithIds.put(R.id.game_name_text, 2);
        sViewsWithIds.put(R.id.change_game_point_text, 3);
        sViewsWithIds.put(R.id.exchange_point_button, 4);
    }

    @NonNull
    public final android.widget.LinearLayout gameContainer;
    @NonNull
    public final android.widget.TextView gameNameText;
    @NonNull
    public final android.widget.TextView changeGamePointText;
    @NonNull
    public final android.widget.TextView exchangePointButton;
    /**
     * The variable may be null; the name text is then cleared on the next binding pass.
     */
    @Nullable
    protected com.gh.zqzs.view.game.changeGame.record.GameInfo mGameInfo;
    private long mDirtyFlags = -1L;

    public FragmentChangeGameExchangeDorsaniaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentChangeGameExchangeDorsaniaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.gameContainer = (android.widget.LinearLayout) bindings[1];
        this.gameNameText = (android.widget.TextView) bindings[2];
        this.changeGamePointText = (android.widget.TextView) bindings[3];
        this.exchangePointButton = (android.widget.TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setGameInfo(@Nullable com.gh.zqzs.view.game.changeGame.record.GameInfo gameInfo) {
        // The value is stored before the flag is raised, so a pass that sees the flag also reads
        // the new value.
        this.mGameInfo = gameInfo;
        synchronized (this) {
            // OR-ing keeps any other pending bit, such as 0x1 from invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public com.gh.zqzs.view.game.changeGame.record.GameInfo getGameInfo() {
        return mGameInfo;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll sets 0x1, which is inside the 0x3 mask, so the name is rebound from
            // the current mGameInfo.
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
            mDirtyFlags = 0;
        }
        // The 0x3 mask covers 0x1 from invalidateAll and 0x2 from setGameInfo. Example: right
        // after construction the flags are 0x1, 0x1 & 0x3 is 1, so the text is set from a
        // still-null mGameInfo and shows empty.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null GameInfo yields null text, which a TextView shows as empty.
            gameNameText.setText(mGameInfo == null ? null : mGameInfo.getGameName());
        }
    }

    @NonNull
    public static FragmentChangeGameExchangeDorsaniaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeGameExchangeDorsaniaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is inflated and bound through the default DataBindingComponent.
        return inflateInternal(inflater, R.layout.fragment_change_game_exchange_dorsania, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

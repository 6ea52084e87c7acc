/*
 * Binds the item_horizontal_game row, exposes its icon, name and title views as public fields, and
 * loads the game's icon on rebind. setGame stores the game and sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings acts on either bit but only while a game is set, and it writes only
 * the icon. The name and title views are filled by callers through the public fields.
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
 * Binding of item_horizontal_game.
 */
public class ItemHorizontalGameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_icon, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        // Three id views take slots 1 to 3 in the order listed.
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public final android.widget.ImageView icon;
    public final android.widget.TextView gameName;
    public final android.widget.TextView title;
    /**
     * Private, so other classes read it only through getGame.
     */
    private app.model2.Game mGame;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemHorizontalGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0 and the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHorizontalGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.icon = (android.widget.ImageView) bindings[1];
        this.gameName = (android.widget.TextView) bindings[2];
        this.title = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is reset; the id views were found by id and keep their tags.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The first pass is driven by 0x2 alone, before any game has been set.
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

    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // With no override here, this is the same requestRebind that invalidateAll calls.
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
            // Clearing here happens whether or not the block below runs.
            mDirtyFlags = 0;
        }
        app.model2.Game game = mGame;
        // A null game skips the block, so the icon keeps the last image it showed; the flags are
        // already cleared, so the skipped change is not retried.
        if ((dirtyFlags & 0x3L) != 0 && game != null) {
            app.util.BindingAdapters.loadImage(this.icon, game.getIcon());
        }
    }

    @NonNull
    public static ItemHorizontalGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHorizontalGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_horizontal_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

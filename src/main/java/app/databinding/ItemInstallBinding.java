/*
 * setGame stores a Game and sets bit 0x1, and invalidateAll sets 0x2. On either bit, while a game
 * exists, executeBindings writes the game's display name into the first TextView, which has no id.
 * The version text, size text and ProgressView action button are public fields that this binding
 * never writes, so their content comes from code that holds the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.Game;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.ProgressView;

/**
 * Binding of item_install: an installed game's row (name, version, size, action button).
 */
public class ItemInstallBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent from this table: the name TextView has no id and is located by its
        // binding tag, so the ids start at slot 2.
        sViewsWithIds.put(R.id.version_text, 2);
        sViewsWithIds.put(R.id.size_text, 3);
        sViewsWithIds.put(R.id.action_button, 4);
    }

    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final ProgressView actionButton;

    @Nullable
    protected Game mGame;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ItemInstallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, name view 1, version 2, size 3, action button 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemInstallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.versionText = (TextView) bindings[2];
        this.sizeText = (TextView) bindings[3];
        // The id views keep their tags; only the root and the name view, which were found by tag,
        // had theirs reset above.
        this.actionButton = (ProgressView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 drives the first pass before any game is set; that pass writes nothing.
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

    @Nullable
    public Game getGame() {
        return mGame;
    }

    public void setGame(@Nullable Game game) {
        // The game is stored before the bit is raised, and the pass reads it only after clearing
        // the flags.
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
        Game game = mGame;
        // A null game skips the write, so the name keeps its previous text, and after
        // setGame(null) the flags are still cleared.
        if ((dirtyFlags & 0x3L) != 0 && game != null) {
            // The library setter leaves the view alone when the new text equals the current text.
            TextViewBindingAdapter.setText(this.mboundView1, game.getDisplayName());
        }
    }

    @NonNull
    public static ItemInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_install, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

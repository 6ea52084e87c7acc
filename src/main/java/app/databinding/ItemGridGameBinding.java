/*
 * Shows one game in a grid cell as an icon and a name. setGame stores the game and sets bit 0x1,
 * and invalidateAll sets 0x2. On either bit, executeBindings loads the icon through
 * BindingAdapters.loadImage and sets the name. Neither child view has an id, so both are reached
 * only through this binding's private fields.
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
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_grid_game
 */
public class ItemGridGameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped; the root, the image and the text view each take their slot by binding
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;
    @Nullable
    protected app.model2.Game mGame;

    public ItemGridGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, image 1, text 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGridGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Each of the three views was located by tag, so each has its tag reset.
        this.mboundView2.setTag(null);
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
        // The snapshot is 0x1 after setGame or 0x2 after invalidateAll; 0x3 ANDed with either is
        // nonzero, so both reach this block.
        if ((dirtyFlags & 0x3L) != 0) {
            app.model2.Game game = mGame;
            // A null game does not skip the call: loadImage receives a null icon value, and the
            // name below becomes null text.
            app.util.BindingAdapters.loadImage(mboundView1, game != null ? game.getIcon() : null);
            mboundView2.setText(game != null ? game.getName() : null);
        }
    }

    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The views update on a later pass, but getGame returns the new value at once.
        requestRebind();
    }

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    @NonNull
    public static ItemGridGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGridGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_grid_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

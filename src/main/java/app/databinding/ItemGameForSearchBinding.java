/*
 * Binds a Game to item_game_for_search. setGame stores the game and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings, scheduled through requestRebind, loads the icon
 * through ImageBindingAdapters and writes the name and brief when either bit is set. A null Game
 * clears all three views. The icon, name and brief views are located through sViewsWithIds and
 * exposed as public fields.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.image.ImageBindingAdapters;
import app.model2.Game;

/**
 * item_game_for_search: a found game's icon, name and brief.
 */
public class ItemGameForSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvBrief;
    @Bindable
    protected Game mGame;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 stays the root, so the ids take
     * slots 1 to 3, and mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_brief, 3);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemGameForSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGameForSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The slot numbers here must match the ones put into sViewsWithIds above.
        this.ivIcon = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvBrief = (TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "rebind everything". It is kept apart from 0x1 (game changed), so both
            // can be pending at once.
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

    public void setGame(@Nullable Game game) {
        // The field is written before the flag under the lock, so the rebind that the flag
        // triggers sees the new game.
        this.mGame = game;
        synchronized (this) {
            // ORed, not assigned, so a pending 0x2 from invalidateAll survives a setGame call.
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
        // Mask 0x3 covers both bits. For example, after the constructor the flags are 0x2, and 0x2
        // & 0x3 = 2, so the views are filled before setGame is ever called.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null game the loader is given a null source, and the text views get null
            // text.
            ImageBindingAdapters.loadImage(this.ivIcon, game != null ? game.getIcon() : null);
            TextViewBindingAdapter.setText(this.tvName, game != null ? game.getName() : null);
            TextViewBindingAdapter.setText(this.tvBrief, game != null ? game.getBrief() : null);
        }
    }

    @Nullable
    public Game getGame() {
        return mGame;
    }

    @NonNull
    public static ItemGameForSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameForSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_game_for_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameForSearchBinding bind(@NonNull View view) {
        // The view must have been inflated from item_game_for_search; the result is cast to this
        // class.
        return (ItemGameForSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_for_search);
    }
}

/*
 * Concrete binding for a game-icon list item. The root LinearLayout contains an included
 * piece_game_icon layout with its own nested binding, a name TextView, and a version-suffix
 * TextView that the base class holds. setGame stores a GameIcon and sets dirty bit 0x2.
 * executeBindings copies the icon fields into the nested binding and the name and suffix into the
 * text views, and hides the suffix when it is an empty string. dirtyFlags is a bitmask guarded by
 * synchronized(this): 0x2 means the game changed, and 0x4 means a full invalidation, which also
 * applies the icon radius.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.GameIcon;
import com.beieryouxi.zqshouyou.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GameIconItemBinding extends GameIconItemBindingBase {

    /**
     * Sized for four mapped slots. Slot 0 is the root, slots 1 and 2 are the text views, and slot
     * 3 is the nested icon binding.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;

    private final LinearLayout iconContainer;
    private final TextView nameText;
    private long dirtyFlags;

    static {
        // Declares that the view in slot 0 includes piece_game_icon and that its binding goes into
        // slot 3.
        includes.setIncludes(0, new String[]{"piece_game_icon"}, new int[]{3}, new int[]{R.layout.piece_game_icon});
        // With null, mapBindings collects only views tagged for binding and no views found by id
        // alone.
        viewsWithIds = null;
    }

    public GameIconItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns a four-element array indexed by slot,
        // which the private constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private GameIconItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 1, (PieceGameIconBinding) objects[3]
                , (TextView) objects[2]
        );
        // This value is replaced by invalidateAll at the end of the constructor.
        dirtyFlags = -1;
        // Registers the nested binding as a child so that its lifecycle and owner follow this
        // binding.
        setContainedBinding(gameIcon);
        iconContainer = (LinearLayout) objects[0];
        // Clears the binding tag the layout placed on the view once mapping has used it, which
        // leaves the view's tag free.
        iconContainer.setTag(null);
        nameText = (TextView) objects[1];
        nameText.setTag(null);
        versionSuffixText.setTag(null);
        setRootTag(view);
        // Sets the full-invalidation bit and schedules the first binding pass.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding is checked outside the lock, so a pending icon update keeps this
        // binding dirty even when its own flags are 0.
        if (gameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs the flag, so a pending 0x2 is dropped. That is harmless
            // because the 0x6 mask below (0x2|0x4) also matches 0x4, so the game fields are
            // rebound anyway.
            dirtyFlags = 4;
        }
        gameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public void setGame(@Nullable GameIcon Game) {
        this.game = Game;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells listeners that bindable property id 17 changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset in one locked step. A setGame that arrives during
            // binding then sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GameIcon Game = this.game;
        String Icon = null;
        String iconUrl = null;
        String GameName = null;
        String ShowName = null;
        String Online = null;
        int android_visibility = 0;
        boolean VersionSuffix_empty = false;
        if ((dirtyFlags & 0x6L) != 0) {
            if (Game != null) {
                GameName = Game.getShowName();
                iconUrl = Game.getOriginalIcon();
                ShowName = Game.getCornerMark();
                Icon = Game.getIcon();
                Online = Game.getVersionSuffix();
            }
            // Only an empty string counts as empty. A null suffix leaves the view VISIBLE with
            // null text, while "" sets it to GONE.
            VersionSuffix_empty = (Online != null) ? Online.isEmpty() : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if (VersionSuffix_empty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            android_visibility = (VersionSuffix_empty) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.gameIcon.setCornerMark(ShowName);
            this.gameIcon.setIcon(Icon);
            this.gameIcon.setOriginalIcon(iconUrl);
            TextViewBindingAdapter.setText(this.nameText, GameName);
            TextViewBindingAdapter.setText(this.versionSuffixText, Online);
            this.versionSuffixText.setVisibility(android_visibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation, because the radius comes from a dimension resource
            // and not from the game.
            this.gameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius));
        }
        // Runs the nested binding's pending work now, after the setters above, so the icon
        // reflects the new values in this same pass.
        ViewDataBinding.executeBindingsOn(gameIcon);
    }

}

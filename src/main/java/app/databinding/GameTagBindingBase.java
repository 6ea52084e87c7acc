/*
 * Declares the views of a tagged game row: an icon, a name and a tags text inside a tag layout. It
 * holds a Game that a subclass writes through setViewModel and that getGame returns. The same five
 * view names also appear on GameReservedBindingBase.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model2.Game;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;

/**
 * Base of GameTagItemBinding: the views it binds and the variables it takes.
 */
public abstract class GameTagBindingBase extends ViewDataBinding {
    /**
     * rootLayout is held separately from the root view given to ViewDataBinding.
     */
    public final LinearLayout rootLayout;
    /**
     * An included binding. The icon's views are reached through its own fields.
     */
    public final PieceGameIconBinding pieceGameIcon;
    public final LinearLayout tagLayout;
    public final TextView nameView;
    public final CustomPainSizeTextView tagsView;

    /**
     * The five views are assigned by position. rootLayout and tagLayout are both LinearLayouts, so
     * their order matters.
     */
    protected GameTagBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, PieceGameIconBinding pieceGameIcon, LinearLayout tagLayout, TextView nameView, CustomPainSizeTextView tagsView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.pieceGameIcon = pieceGameIcon;
        this.tagLayout = tagLayout;
        this.nameView = nameView;
        this.tagsView = tagsView;
    }

    protected Game game;

    public abstract void setViewModel(@Nullable Game viewModel);

    @Nullable
    public Game getGame() {
        return game;
    }
}

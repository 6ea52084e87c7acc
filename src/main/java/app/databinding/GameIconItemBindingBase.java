/*
 * Declares a game icon item: an included icon binding plus a text for a version suffix. It holds a
 * GameIcon that a subclass sets through setGame and that getGame returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model2.GameIcon;

/**
 * Base of GameIconItemBinding: the views it binds and the variables it takes.
 */
public abstract class GameIconItemBindingBase extends ViewDataBinding {
    /**
     * An included binding, not a view. The icon's own views are reached through its fields.
     */
    public final PieceGameIconBinding gameIcon;
    public final TextView versionSuffixText;

    protected GameIconItemBindingBase(Object bindingComponent, View root, int localFieldCount, PieceGameIconBinding gameIcon, TextView versionSuffixText) {
        super(bindingComponent, root, localFieldCount);
        this.gameIcon = gameIcon;
        this.versionSuffixText = versionSuffixText;
    }

    protected GameIcon game;

    public abstract void setGame(@Nullable GameIcon game);

    @Nullable
    public GameIcon getGame() {
        return game;
    }
}

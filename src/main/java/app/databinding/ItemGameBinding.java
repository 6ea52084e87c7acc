/*
 * Declares the views of a game row and the Game they show, leaving setGame to subclasses, which
 * store the game in mGame, flag it and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.Game;

/**
 * item_game: a game row (icon piece, name, brief) bound to a Game.
 */
public abstract class ItemGameBinding extends ViewDataBinding {
    public final PieceGameIconBinding pieceGameIcon;
    public final TextView gameName;
    public final TextView briefText;
    public final TextView tvTime;
    public final TextView tvTag;

    @Bindable
    protected Game mGame;

    /**
     * Views arrive already looked up by the subclass; localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected ItemGameBinding(Object bindingComponent, View root, int localFieldCount,
            PieceGameIconBinding pieceGameIcon, TextView gameName, TextView briefText, TextView tvTime, TextView tvTag) {
        super(bindingComponent, root, localFieldCount);
        this.pieceGameIcon = pieceGameIcon;
        this.gameName = gameName;
        this.briefText = briefText;
        this.tvTime = tvTime;
        this.tvTag = tvTag;
    }

    public abstract void setGame(@Nullable Game game);

    @Nullable
    public Game getGame() {
        return mGame;
    }
}

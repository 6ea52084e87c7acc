/*
 * Declares the views of a reserved-game row and holds a Game. The row has an icon, a name, tags, a
 * reserved-count block and the same three download controls as the download row. A concrete
 * subclass passes the ten views through the constructor and implements setViewModel. The subclass
 * writes the game field, which getGame returns. The setter and the getter use different names for
 * the same value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model2.Game;
import com.gh.zqzs.common.widget.CircleProgressView;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.ProgressView;

/**
 * Base of GameReservedItemBinding: the views it binds and the variables it takes.
 */
public abstract class GameReservedBindingBase extends ViewDataBinding {
    /**
     * The same three download-control types as GameDownloadBindingBase. Only one of them is likely
     * to be visible at a time, and choosing which one is up to the caller.
     */
    public final CircleProgressView btnCircleDownload;
    public final ProgressView btnDownload;
    public final TextView btnGrayDownload;
    /**
     * rootLayout is held separately from the root view passed to ViewDataBinding. The two may or
     * may not be the same view, depending on the layout.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout containerDownload;
    /**
     * An included binding. The icon's views are reached through its own fields.
     */
    public final PieceGameIconBinding pieceGameIcon;
    /**
     * reservedCountlayout and tagLayout are separate LinearLayouts. Showing or hiding one does not
     * affect the other.
     */
    public final LinearLayout reservedCountlayout;
    public final LinearLayout tagLayout;
    public final TextView nameView;
    public final CustomPainSizeTextView tagsView;

    /**
     * Views are matched by position, and three of them are LinearLayouts in a row. Argument order
     * must follow the field order exactly.
     */
    protected GameReservedBindingBase(Object bindingComponent, View root, int localFieldCount, CircleProgressView btnCircleDownload, ProgressView btnDownload, TextView btnGrayDownload, LinearLayout rootLayout, LinearLayout containerDownload, PieceGameIconBinding pieceGameIcon, LinearLayout reservedCountlayout, LinearLayout tagLayout, TextView nameView, CustomPainSizeTextView tagsView) {
        super(bindingComponent, root, localFieldCount);
        this.btnCircleDownload = btnCircleDownload;
        this.btnDownload = btnDownload;
        this.btnGrayDownload = btnGrayDownload;
        this.rootLayout = rootLayout;
        this.containerDownload = containerDownload;
        this.pieceGameIcon = pieceGameIcon;
        this.reservedCountlayout = reservedCountlayout;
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

/*
 * Abstract data-binding holder for a row layout: three LinearLayouts, a nested game-icon binding,
 * a rank ImageView and TextView, two CustomPainSizeTextViews and one bindable Game variable. The
 * protected constructor stores the views after ViewDataBinding is set up; subclasses supply
 * setGame, and getGame reads back mGame.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.Game;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;

/**
 * Base of GameRankItemBinding: the views it binds and the variables it takes.
 */
public abstract class BaseRankItemBinding extends ViewDataBinding {
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout containerLeft;
    public final app.databinding.PieceGameIconBinding pieceGameIcon;
    public final android.widget.ImageView ivRank;
    public final android.widget.LinearLayout reservedCountlayout;
    public final android.widget.LinearLayout tagLayout;
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView tagsText;
    public final android.widget.TextView tvRank;
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView nameText;

    @Bindable
    protected app.model2.Game mGame;

    protected BaseRankItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout rootLayout, android.widget.LinearLayout containerLeft, app.databinding.PieceGameIconBinding pieceGameIcon, android.widget.ImageView ivRank, android.widget.LinearLayout reservedCountlayout, android.widget.LinearLayout tagLayout, com.gh.zqzs.common.widget.CustomPainSizeTextView tagsText, android.widget.TextView tvRank, com.gh.zqzs.common.widget.CustomPainSizeTextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.containerLeft = containerLeft;
        this.pieceGameIcon = pieceGameIcon;
        this.ivRank = ivRank;
        this.reservedCountlayout = reservedCountlayout;
        this.tagLayout = tagLayout;
        this.tagsText = tagsText;
        this.tvRank = tvRank;
        this.nameText = nameText;
    }

    /**
     * Abstract so each subclass decides how the game value reaches its views; null is accepted.
     */
    public abstract void setGame(@Nullable app.model2.Game game);

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }
}

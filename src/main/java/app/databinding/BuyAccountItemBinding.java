/*
 * Abstract data-binding holder for a row with a nested game-icon binding, two ImageViews, two
 * TextViews and one bindable SellingAccountEntity variable. Subclasses implement setGameItem;
 * there is no public getter, so mGameItem is readable only from subclasses and this package.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.SellingAccountEntity;

/**
 * Base of GameItemBinding: the views it binds and the variables it takes.
 */
public abstract class BuyAccountItemBinding extends ViewDataBinding {
    public final PieceGameIconBinding pieceGameIcon;
    public final ImageView ivAndroid;
    public final ImageView ivIos;
    public final TextView tvPayAmount;
    public final TextView timeType;

    @Bindable
    protected SellingAccountEntity mGameItem;

    protected BuyAccountItemBinding(Object bindingComponent, View root, int localFieldCount, PieceGameIconBinding pieceGameIcon, ImageView ivAndroid, ImageView ivIos, TextView tvPayAmount, TextView timeType) {
        super(bindingComponent, root, localFieldCount);
        this.pieceGameIcon = pieceGameIcon;
        this.ivAndroid = ivAndroid;
        this.ivIos = ivIos;
        this.tvPayAmount = tvPayAmount;
        this.timeType = timeType;
    }

    public abstract void setGameItem(@Nullable SellingAccountEntity gameItem);
}

/*
 * Declares the views of a trade listing row and holds a MyTradeSellout item. The row has an icon,
 * game and item titles, a price, an off-shelf text and buttons for changing the price, toggling
 * the sale and one more action. A concrete subclass passes the views through the constructor and
 * implements setItem, and getItem returns the stored item.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model2.MyTradeSellout;

/**
 * Base of GameShelfItemBinding: the views it binds and the variables it takes.
 */
public abstract class GameShelfItemBindingBase extends ViewDataBinding {
    /**
     * modifyPriceButton, saleToggleButton and actionButton are plain TextViews. Their click
     * behaviour is set by the code that uses this binding.
     */
    public final TextView modifyPriceButton;
    /**
     * gameIconLayout holds the included icon binding, which comes next. They are separate fields,
     * so showing or hiding the layout does not go through the icon binding.
     */
    public final RelativeLayout gameIconLayout;
    public final PieceGameIconBinding gameIcon;
    public final TextView saleToggleButton;
    public final TextView itemTitleText;
    public final TextView actionButton;
    public final TextView gameNameText;
    /**
     * A separate TextView from sellPriceText, so the off-shelf state and the price are set
     * independently.
     */
    public final TextView offShelfText;
    public final TextView sellPriceText;
    public final RelativeLayout vpHeader;

    /**
     * Views are matched by position. Eight are TextViews and two are RelativeLayouts, so only the
     * order tells them apart.
     */
    protected GameShelfItemBindingBase(Object bindingComponent, View root, int localFieldCount, TextView modifyPriceButton, RelativeLayout gameIconLayout, PieceGameIconBinding gameIcon, TextView saleToggleButton, TextView itemTitleText, TextView actionButton, TextView gameNameText, TextView offShelfText, TextView sellPriceText, RelativeLayout vpHeader) {
        super(bindingComponent, root, localFieldCount);
        this.modifyPriceButton = modifyPriceButton;
        this.gameIconLayout = gameIconLayout;
        this.gameIcon = gameIcon;
        this.saleToggleButton = saleToggleButton;
        this.itemTitleText = itemTitleText;
        this.actionButton = actionButton;
        this.gameNameText = gameNameText;
        this.offShelfText = offShelfText;
        this.sellPriceText = sellPriceText;
        this.vpHeader = vpHeader;
    }

    protected MyTradeSellout item;

    public abstract void setItem(@Nullable MyTradeSellout item);

    @Nullable
    public MyTradeSellout getItem() {
        return item;
    }
}

/*
 * Base data binding for one bought-trade row: status texts, seller, payment and order time, a
 * price row, a header, and an included game icon held as its own PieceGameIconBinding. A single
 * bindable MyTradeBuyin drives the row. setBuyin is abstract and left to the generated subclass.
 * There is no getter and no inflate helper here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.gh.zqzs.data.MyTradeBuyin;

/**
 * Base of TradeBuyinBinding: the views it binds and the variables it takes.
 */
public abstract class TradeBuyinBindingBase extends ViewDataBinding {
    public final android.widget.TextView tvStatus;
    public final android.widget.RelativeLayout rlPriceRow;
    /**
     * Stored as a binding rather than a view, so the icon's inner views are reached through
     * includedGameIcon's own fields.
     */
    public final PieceGameIconBinding includedGameIcon;
    public final android.widget.TextView tvSeller;
    public final android.widget.TextView tvActionStatus;
    public final android.widget.TextView tvPay;
    public final android.widget.TextView tvOrderTime;
    public final android.widget.TextView tvStatusText;
    public final android.widget.TextView tvPriceValue;
    public final android.widget.TextView tvStatusDetail;
    public final android.widget.RelativeLayout vpHeader;

    @Bindable
    protected MyTradeBuyin mBuyin;

    protected TradeBuyinBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvStatus, android.widget.RelativeLayout rlPriceRow, PieceGameIconBinding includedGameIcon, android.widget.TextView tvSeller, android.widget.TextView tvActionStatus, android.widget.TextView tvPay, android.widget.TextView tvOrderTime, android.widget.TextView tvStatusText, android.widget.TextView tvPriceValue, android.widget.TextView tvStatusDetail, android.widget.RelativeLayout vpHeader) {
        super(bindingComponent, root, localFieldCount);
        this.tvStatus = tvStatus;
        this.rlPriceRow = rlPriceRow;
        this.includedGameIcon = includedGameIcon;
        this.tvSeller = tvSeller;
        this.tvActionStatus = tvActionStatus;
        this.tvPay = tvPay;
        this.tvOrderTime = tvOrderTime;
        this.tvStatusText = tvStatusText;
        this.tvPriceValue = tvPriceValue;
        this.tvStatusDetail = tvStatusDetail;
        this.vpHeader = vpHeader;
    }

    public abstract void setBuyin(@Nullable MyTradeBuyin buyin);
}

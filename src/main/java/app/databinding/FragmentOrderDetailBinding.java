/*
 * Abstract data binding for an order detail screen that holds eleven views passed in by a
 * subclass. It declares the order variable mBuyin, whose setter the subclass implements. The
 * static inflate methods build fragment_order_detail through inflateInternal with the default
 * binding component, which selects the concrete binding class for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.data.MyTradeBuyin;

/**
 * fragment_order_detail: an order's status, goods, price and the pay and action buttons.
 */
public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
    public final TextView statusText;
    public final TextView countdownText;
    public final LinearLayout goodsInfo;
    public final TextView goodsNameText;
    public final TextView priceText;
    public final LinearLayout gameInfo;
    public final TextView orderNoText;
    public final TextView payTypeText;
    public final TextView accountText;
    public final TextView payButton;
    public final TextView actionButton;

    @Bindable
    protected MyTradeBuyin mBuyin;

    protected FragmentOrderDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView statusText,
            TextView countdownText, LinearLayout goodsInfo, TextView goodsNameText, TextView priceText,
            LinearLayout gameInfo, TextView orderNoText, TextView payTypeText, TextView accountText,
            TextView payButton, TextView actionButton) {
        // The subclass passes views in the declared order; because most of them are TextViews,
        // misordered arguments would swap fields without any error.
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.countdownText = countdownText;
        this.goodsInfo = goodsInfo;
        this.goodsNameText = goodsNameText;
        this.priceText = priceText;
        this.gameInfo = gameInfo;
        this.orderNoText = orderNoText;
        this.payTypeText = payTypeText;
        this.accountText = accountText;
        this.payButton = payButton;
        this.actionButton = actionButton;
    }

    /**
     * Accepts null; the concrete binding decides how a null order is shown.
     */
    public abstract void setBuyin(@Nullable MyTradeBuyin buyin);

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the view is created detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_order_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

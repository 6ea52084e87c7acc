/*
 * Concrete binding for fragment_order_detail that fills the base class's views from a
 * MyTradeBuyin. setBuyin stores the order, flags it and requests a rebind. executeBindings then
 * writes the status, goods name, price, order number, pay type and account text, and sets the
 * visibility of the account line and both buttons through helper binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.mytrade.BuyInAdapter;
import com.gh.zqzs.data.MyTradeBuyin;
import com.gh.zqzs.view.trade.mytrade.buyin.detail.OrderDetailFragment;

/**
 * Binding of fragment_order_detail. Bit 0x1 is the order, 0x2 a full rebind. The account shows only
 * once the order is paid.
 */
public class FragmentOrderDetailBinding2 extends FragmentOrderDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentOrderDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root in slot 0 and the eleven views in slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentOrderDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root, the tag of every mapped view from slot 1 to the end is cleared.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setBuyin(@Nullable MyTradeBuyin buyin) {
        // The field is written before the flag, so the rebind this requests reads the new order.
        this.mBuyin = buyin;
        synchronized (this) {
            // ORing keeps a pending 0x2 bit, so a full rebind that is still pending isn't lost.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyTradeBuyin buyin = mBuyin;
        // Either bit triggers the update, for example 0x2 after invalidateAll or 0x1 after
        // setBuyin. With a null order nothing is written and the views keep their previous
        // content.
        if ((dirtyFlags & 0x3L) != 0 && buyin != null) {
            BuyInAdapter.BuyInBindings.setStatusText(statusText, buyin.getStatus());
            TextViewBindingAdapter.setText(goodsNameText, buyin.getGoodsName());
            TextViewBindingAdapter.setText(priceText, buyin.getPrice());
            // A fixed label is prepended to the order number, and another to the account on the
            // next lines.
            TextViewBindingAdapter.setText(orderNoText, "订单号：" + buyin.getOrderNo());
            OrderDetailFragment.PayTypeHelper.bindPayType(payTypeText, buyin);
            TextViewBindingAdapter.setText(accountText, "小号：" + buyin.getAccount());
            // Calling equals on the literal means a null status simply hides the account line.
            accountText.setVisibility("success".equals(buyin.getStatus()) ? View.VISIBLE : View.GONE);
            BuyInAdapter.BuyInBindings.setPayVisibility(payButton, buyin.getStatus());
            BuyInAdapter.BuyInBindings.setStatusAction(actionButton, buyin.getStatus());
        }
    }
}

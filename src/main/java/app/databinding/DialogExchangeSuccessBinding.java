/*
 * Holds typed references to the voucher-exchange success dialog, all TextViews under a
 * LinearLayout root: discount money, usage limit, voucher name, expiry date and a confirm button.
 * The inflate overloads inflate the layout and pass its root to bind. bind checks each view in
 * turn and throws on the first one it cannot find. Apart from those references the holder keeps no
 * state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Views of dialog_exchange_success.
 */
public final class DialogExchangeSuccessBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvDiscountMoney;
    @NonNull
    public final android.widget.TextView tvUsageLimit;
    @NonNull
    public final android.widget.TextView tvVoucherName;
    @NonNull
    public final android.widget.TextView tvExpiryDate;
    @NonNull
    public final android.widget.TextView btnConfirm;

    private DialogExchangeSuccessBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvDiscountMoney, @NonNull android.widget.TextView tvUsageLimit, @NonNull android.widget.TextView tvVoucherName, @NonNull android.widget.TextView tvExpiryDate, @NonNull android.widget.TextView btnConfirm) {
        this.rootView = rootView;
        this.tvDiscountMoney = tvDiscountMoney;
        this.tvUsageLimit = tvUsageLimit;
        this.tvVoucherName = tvVoucherName;
        this.tvExpiryDate = tvExpiryDate;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView keeps the parent's layout params
     * and still returns the layout's own root; attachToParent true needs a non-null parent.
     */
    @NonNull
    public static DialogExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_exchange_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExchangeSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still set to the id that failed;
        // reaching the return means all five views exist.
        missingId: {
      id = R.id.tv_discount_money;
      android.widget.TextView tvDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountMoney == null) {
        break missingId;
      }
      id = R.id.tv_usage_limit;
      android.widget.TextView tvUsageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageLimit == null) {
        break missingId;
      }
      id = R.id.tv_voucher_name;
      android.widget.TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }
      id = R.id.tv_expiry_date;
      android.widget.TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }
      // btn_confirm is assigned to a TextView, so that control must be a TextView or a subclass,
      // or the assignment throws ClassCastException.
      id = R.id.btn_confirm;
      android.widget.TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so any other root type fails here with
      // ClassCastException.
      return new DialogExchangeSuccessBinding((android.widget.LinearLayout) rootView, tvDiscountMoney, tvUsageLimit, tvVoucherName, tvExpiryDate, btnConfirm);
        }
        // Turns the stored id into its resource name for the NullPointerException message, e.g.
        // the tv_usage_limit entry when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

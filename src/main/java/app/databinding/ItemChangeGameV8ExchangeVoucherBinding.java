/*
 * Gives typed access to the root and four text views of the voucher exchange row, with no data
 * binding or dirty tracking. Either inflate overload creates the view tree and hands it to bind,
 * which looks each child up by id and builds the holder, or throws if any child is absent. Every
 * field is assigned once in the private constructor and is final, so a holder always points at the
 * same views. Callers fill the text views themselves through the public fields.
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
 * Views of item_change_game_v8_exchange_voucher.
 */
public final class ItemChangeGameV8ExchangeVoucherBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts it to LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvDiscountMoney;
    @NonNull
    public final android.widget.TextView tvUsageCondition;
    @NonNull
    public final android.widget.TextView tvChangePoints;
    @NonNull
    public final android.widget.TextView btnExchange;

    private ItemChangeGameV8ExchangeVoucherBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvDiscountMoney, @NonNull android.widget.TextView tvUsageCondition, @NonNull android.widget.TextView tvChangePoints, @NonNull android.widget.TextView btnExchange) {
        this.rootView = rootView;
        this.tvDiscountMoney = tvDiscountMoney;
        this.tvUsageCondition = tvUsageCondition;
        this.tvChangePoints = tvChangePoints;
        this.btnExchange = btnExchange;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangeGameV8ExchangeVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout params on the root come from no container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeGameV8ExchangeVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root, not the
        // parent, so bind gets the view it expects. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.item_change_game_v8_exchange_voucher, parent, false);
        // Taking this branch needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeGameV8ExchangeVoucherBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming the first view
        // that was not found. For example, if tv_change_points is absent, id holds
        // R.id.tv_change_points when the block exits.
        missingId: {
      id = R.id.tv_discount_money;
      android.widget.TextView tvDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountMoney == null) {
        break missingId;
      }
      id = R.id.tv_usage_condition;
      android.widget.TextView tvUsageCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageCondition == null) {
        break missingId;
      }
      id = R.id.tv_change_points;
      android.widget.TextView tvChangePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePoints == null) {
        break missingId;
      }
      id = R.id.btn_exchange;
      android.widget.TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemChangeGameV8ExchangeVoucherBinding((android.widget.LinearLayout) rootView, tvDiscountMoney, tvUsageCondition, tvChangePoints, btnExchange);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View holder for item_rebate_record_header: a LinearLayout root plus the money-title text view,
 * resolved by ID in the constructor. Both inflate overloads end in bind, which wraps any view that
 * is a LinearLayout or a subclass of it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of item_rebate_record_header: the column titles of an application's recharge records.
 */
public final class ItemRebateRecordHeaderBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvMoneyTitle;

    private ItemRebateRecordHeaderBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.tvMoneyTitle = rootView.findViewById(R.id.tv_money_title);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRebateRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRebateRecordHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached; the view is added to parent afterwards only if
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_rebate_record_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRebateRecordHeaderBinding bind(@NonNull View rootView) {
        // Any other root type throws ClassCastException at this cast.
        return new ItemRebateRecordHeaderBinding((android.widget.LinearLayout) rootView);
    }
}

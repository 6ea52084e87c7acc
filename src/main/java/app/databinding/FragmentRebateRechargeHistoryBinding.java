/*
 * Holds the LinearLayout root and the two column title views of the recharge history layout.
 * inflate creates the tree and passes it to bind, which wraps it, and the private constructor
 * finds the two titles by id; no data binding is involved.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of fragment_rebate_recharge_history: a rebate's recharge orders: the column titles over the list.
 */
public final class FragmentRebateRechargeHistoryBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView timeColumnTitle;

    @NonNull
    public final android.widget.TextView moneyColumnTitle;

    private FragmentRebateRechargeHistoryBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an absent id, and nothing here checks for it.
        this.timeColumnTitle = rootView.findViewById(R.id.time_column_title);
        this.moneyColumnTitle = rootView.findViewById(R.id.money_column_title);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRebateRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRebateRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the view to the parent only on request; a null parent
        // with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.fragment_rebate_recharge_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRebateRechargeHistoryBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout.
        return new FragmentRebateRechargeHistoryBinding((android.widget.LinearLayout) rootView);
    }
}

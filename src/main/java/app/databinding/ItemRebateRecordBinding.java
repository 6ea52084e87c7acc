/*
 * View holder for item_rebate_record that keeps a FrameLayout root along with the content
 * container, time view and amount view, all found by ID at construction. The inflate overloads
 * inflate the layout and pass it to bind, which only casts and wraps it; no data is bound here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of item_rebate_record: one recharge record of an application: time and amount.
 */
public final class ItemRebateRecordBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.LinearLayout layoutContent;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvAmount;

    private ItemRebateRecordBinding(@NonNull android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.layoutContent = rootView.findViewById(R.id.layout_content);
        this.tvTime = rootView.findViewById(R.id.tv_time);
        this.tvAmount = rootView.findViewById(R.id.tv_amount);
    }

    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRebateRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRebateRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the view is added to it after a
        // detached inflation.
        View root = inflater.inflate(R.layout.item_rebate_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRebateRecordBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new ItemRebateRecordBinding((android.widget.FrameLayout) rootView);
    }
}

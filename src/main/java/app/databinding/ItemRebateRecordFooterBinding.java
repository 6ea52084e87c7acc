/*
 * View holder for item_rebate_record_footer that wraps a FrameLayout root and its load-more text
 * view, found by ID once when bind constructs the holder. inflate creates the layout detached,
 * optionally adds it to parent, then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of item_rebate_record_footer: the "show more" row under an application's recharge records.
 */
public final class ItemRebateRecordFooterBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.TextView tvLoadMore;

    private ItemRebateRecordFooterBinding(@NonNull android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.tvLoadMore = rootView.findViewById(R.id.tv_load_more);
    }

    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRebateRecordFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRebateRecordFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view; attaching is done with addView
        // only when requested, so parent cannot be null in that case.
        View root = inflater.inflate(R.layout.item_rebate_record_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRebateRecordFooterBinding bind(@NonNull View rootView) {
        // The cast requires a FrameLayout root.
        return new ItemRebateRecordFooterBinding((android.widget.FrameLayout) rootView);
    }
}

/*
 * Plain view holder for item_rebate_activity. It inflates the layout or takes an already inflated
 * root, casts the root to LinearLayout, and looks up the title, content and action views by ID
 * once, in the constructor. There is no data variable and no rebind cycle; callers set the views
 * themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of item_rebate_activity: one rebate activity row: title, content and its action button.
 */
public final class ItemRebateActivityBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView btnAction;

    private ItemRebateActivityBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvContent = rootView.findViewById(R.id.tv_content);
        this.btnAction = rootView.findViewById(R.id.btn_action);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRebateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRebateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand only when attachToParent is true, in
        // which case parent must be non-null.
        View root = inflater.inflate(R.layout.item_rebate_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRebateActivityBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemRebateActivityBinding((android.widget.LinearLayout) rootView);
    }
}

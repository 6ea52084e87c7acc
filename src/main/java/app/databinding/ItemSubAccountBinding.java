/*
 * Plain view binding for item_sub_account with no data-binding variables: the root LinearLayout
 * plus the name text and selected image, looked up by id once at construction. inflate inflates
 * detached, optionally adds the view to parent, then calls bind, which casts the root and builds
 * the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of item_sub_account: one sub-account to pick, with its check mark.
 */
public final class ItemSubAccountBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvSubAccountName;

    @NonNull
    public final android.widget.ImageView ivSelected;

    private ItemSubAccountBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.tvSubAccountName = rootView.findViewById(R.id.tv_sub_account_name);
        this.ivSelected = rootView.findViewById(R.id.iv_selected);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sub_account, parent, false);
        // The layout is inflated with attach false and added here, so parent must be non-null
        // whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubAccountBinding bind(@NonNull View rootView) {
        // The cast requires the layout root to be a LinearLayout.
        return new ItemSubAccountBinding((android.widget.LinearLayout) rootView);
    }
}

/*
 * Holds the views of the rebate detail layout, each found by id under a LinearLayout root. inflate
 * builds the view tree and hands it to bind, which casts the root; the private constructor then
 * looks up each child. Nothing here is bound to data, so callers fill the views themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding of fragment_rebate_detail: a rebate activity's detail: title, time, rule, its page and the apply button.
 */
public final class FragmentRebateDetailBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvActivityTitle;

    @NonNull
    public final android.widget.TextView tvGameVersionSuffix;

    @NonNull
    public final android.widget.TextView tvActivityDescription;

    @NonNull
    public final android.widget.TextView tvActivityTime;

    @NonNull
    public final android.widget.TextView tvRuleLabel;

    @NonNull
    public final android.widget.TextView tvRuleValue;

    @NonNull
    public final com.gh.zqzs.common.js.DWebView webViewActivityDetail;

    @NonNull
    public final android.widget.FrameLayout flOperation;

    @NonNull
    public final android.widget.TextView btnRebateApply;

    private FragmentRebateDetailBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is absent under the root, and no check is made
        // here, so each field relies on the layout containing its id.
        this.tvActivityTitle = rootView.findViewById(R.id.tv_activity_title);
        this.tvGameVersionSuffix = rootView.findViewById(R.id.tv_game_version_suffix);
        this.tvActivityDescription = rootView.findViewById(R.id.tv_activity_description);
        this.tvActivityTime = rootView.findViewById(R.id.tv_activity_time);
        this.tvRuleLabel = rootView.findViewById(R.id.tv_rule_label);
        this.tvRuleValue = rootView.findViewById(R.id.tv_rule_value);
        this.webViewActivityDetail = rootView.findViewById(R.id.web_view_activity_detail);
        this.flOperation = rootView.findViewById(R.id.fl_operation);
        this.btnRebateApply = rootView.findViewById(R.id.btn_rebate_apply);
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRebateDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRebateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent still supplies layout params,
        // then adds the view by hand if asked. With attachToParent true, the parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_rebate_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRebateDetailBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; any other type throws ClassCastException.
        return new FragmentRebateDetailBinding((android.widget.LinearLayout) rootView);
    }
}

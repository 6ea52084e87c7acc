/*
 * View binding for the exchange-game-point fragment. It covers the user header, the point balance,
 * the exchange rules with a web view, the game-name input, the sub-account list and the bottom
 * confirm bar. inflate creates the layout and passes it to bind. bind looks up all fourteen
 * children by id in a fixed order. It returns an instance only if every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing id.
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
 * Views of fragment_exchange_change_game_point.
 */
public final class ExchangeChangeGamePointBinding implements ViewBinding {
    /**
     * The root the layout was inflated into; it is returned by getRoot and is not a child found by
     * id.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.ImageView ivWealthLevel;
    @NonNull
    public final android.widget.TextView tvPointBalance;
    @NonNull
    public final android.widget.TextView tvExchangeRule;
    @NonNull
    public final android.widget.LinearLayout clExchangeRule;
    /**
     * A web-view subclass from the app's js package, found by id like the plain widgets.
     */
    @NonNull
    public final com.gh.zqzs.common.js.DWebView webviewExchangeSimpleRule;
    @NonNull
    public final android.widget.EditText etGameName;
    @NonNull
    public final android.widget.ImageView ivClearInput;
    @NonNull
    public final android.widget.TextView tvSubAccountLimit;
    /**
     * Looked up under R.id.recyclerview, not an id matching the field name, so a missing list
     * shows up as recyclerview in the error.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSubAccount;
    @NonNull
    public final android.widget.LinearLayout clBottomOperation;
    @NonNull
    public final android.widget.TextView tvCurrentSelected;
    @NonNull
    public final android.widget.TextView btnConfirm;

    /**
     * Only stores the views; every check that they exist happens in bind before this is called.
     */
    private ExchangeChangeGamePointBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivIcon, @NonNull android.widget.TextView tvNickname, @NonNull android.widget.ImageView ivWealthLevel, @NonNull android.widget.TextView tvPointBalance, @NonNull android.widget.TextView tvExchangeRule, @NonNull android.widget.LinearLayout clExchangeRule, @NonNull com.gh.zqzs.common.js.DWebView webviewExchangeSimpleRule, @NonNull android.widget.EditText etGameName, @NonNull android.widget.ImageView ivClearInput, @NonNull android.widget.TextView tvSubAccountLimit, @NonNull androidx.recyclerview.widget.RecyclerView rvSubAccount, @NonNull android.widget.LinearLayout clBottomOperation, @NonNull android.widget.TextView tvCurrentSelected, @NonNull android.widget.TextView btnConfirm) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvNickname = tvNickname;
        this.ivWealthLevel = ivWealthLevel;
        this.tvPointBalance = tvPointBalance;
        this.tvExchangeRule = tvExchangeRule;
        this.clExchangeRule = clExchangeRule;
        this.webviewExchangeSimpleRule = webviewExchangeSimpleRule;
        this.etGameName = etGameName;
        this.ivClearInput = ivClearInput;
        this.tvSubAccountLimit = tvSubAccountLimit;
        this.rvSubAccount = rvSubAccount;
        this.clBottomOperation = clBottomOperation;
        this.tvCurrentSelected = tvCurrentSelected;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExchangeChangeGamePointBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeChangeGamePointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, because the third argument is false. The view is added by hand
        // only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_exchange_change_game_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExchangeChangeGamePointBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order, and each one breaks out of this labeled block on the
        // first null, with id left at that lookup's id. For example, if the icon, nickname and
        // wealth level are found but tv_point_balance is absent, the block ends with id equal to
        // R.id.tv_point_balance. Later views are not searched.
        missingId: {
      id = R.id.iv_icon;
      android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_nickname;
      android.widget.TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.iv_wealth_level;
      android.widget.ImageView ivWealthLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWealthLevel == null) {
        break missingId;
      }
      id = R.id.tv_point_balance;
      android.widget.TextView tvPointBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPointBalance == null) {
        break missingId;
      }
      id = R.id.tv_exchange_rule;
      android.widget.TextView tvExchangeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRule == null) {
        break missingId;
      }
      id = R.id.cl_exchange_rule;
      android.widget.LinearLayout clExchangeRule = ViewBindings.findChildViewById(rootView, id);
      if (clExchangeRule == null) {
        break missingId;
      }
      id = R.id.webview_exchange_simple_rule;
      com.gh.zqzs.common.js.DWebView webviewExchangeSimpleRule = ViewBindings.findChildViewById(rootView, id);
      if (webviewExchangeSimpleRule == null) {
        break missingId;
      }
      id = R.id.et_game_name;
      android.widget.EditText etGameName = ViewBindings.findChildViewById(rootView, id);
      if (etGameName == null) {
        break missingId;
      }
      id = R.id.iv_clear_input;
      android.widget.ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }
      id = R.id.tv_sub_account_limit;
      android.widget.TextView tvSubAccountLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountLimit == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      // Declared as a RecyclerView, so the generic lookup returns it without a cast here. A view
      // of another type under this id fails with ClassCastException, not the missing-id error.
      androidx.recyclerview.widget.RecyclerView rvSubAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvSubAccount == null) {
        break missingId;
      }
      id = R.id.cl_bottom_operation;
      android.widget.LinearLayout clBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOperation == null) {
        break missingId;
      }
      id = R.id.tv_current_selected;
      android.widget.TextView tvCurrentSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSelected == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      android.widget.TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups found a view. The root must be a LinearLayout for
      // this cast.
      return new ExchangeChangeGamePointBinding((android.widget.LinearLayout) rootView, ivIcon, tvNickname, ivWealthLevel, tvPointBalance, tvExchangeRule, clExchangeRule, webviewExchangeSimpleRule, etGameName, ivClearInput, tvSubAccountLimit, rvSubAccount, clBottomOperation, tvCurrentSelected, btnConfirm);
        }
        // Gives the full resource name of whichever id ended the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

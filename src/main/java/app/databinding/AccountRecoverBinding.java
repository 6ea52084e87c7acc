/*
 * View binding for fragment_account_recover. inflate builds the layout and hands it to bind, which
 * looks up each named child by id. The binding is built only if all twelve views are found, and
 * the root must be a LinearLayout. Fields are public and final so callers use the views directly,
 * and getRoot returns the root to attach or show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gh.zqzs.common.js.DWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * Holds the views of fragment_account_recover, looked up by id.
 */
public final class AccountRecoverBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipTip;

  @NonNull
  public final LinearLayout selectSubUserLayout;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final LinearLayout subUserInfoContainer;

  @NonNull
  public final TextView tvSubUserName;

  @NonNull
  public final TextView tvJalsaZa;

  /**
   * Bound to the view with id tv_recover_pay_amount; the field name differs from the id.
   */
  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvCostScore;

  @NonNull
  public final TextView selectSubUserButton;

  @NonNull
  public final TextView recoverButton;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final DWebView wvTip;

  private AccountRecoverBinding(@NonNull LinearLayout rootView, @NonNull TextView vipTip, @NonNull LinearLayout selectSubUserLayout, @NonNull TextView emptyHint, @NonNull LinearLayout subUserInfoContainer, @NonNull TextView tvSubUserName, @NonNull TextView tvJalsaZa, @NonNull TextView tvPayAmount, @NonNull TextView tvCostScore, @NonNull TextView selectSubUserButton, @NonNull TextView recoverButton, @NonNull LinearLayout tipContainer, @NonNull DWebView wvTip) {
    this.rootView = rootView;
    this.vipTip = vipTip;
    this.selectSubUserLayout = selectSubUserLayout;
    this.emptyHint = emptyHint;
    this.subUserInfoContainer = subUserInfoContainer;
    this.tvSubUserName = tvSubUserName;
    this.tvJalsaZa = tvJalsaZa;
    this.tvPayAmount = tvPayAmount;
    this.tvCostScore = tvCostScore;
    this.selectSubUserButton = selectSubUserButton;
    this.recoverButton = recoverButton;
    this.tipContainer = tipContainer;
    this.wvTip = wvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. With nothing to generate layout params from, the root's layout_
    // attributes from the file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so bind always receives the layout's
    // own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRecoverBinding bind(@NonNull View rootView) {
    // id is set before each lookup. After a break it still holds the id of the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips construction. The return
    // inside is reached only when every lookup succeeded.
    missingId: {
      id = R.id.vip_tip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }
      id = R.id.select_sub_user_layout;
      LinearLayout selectSubUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectSubUserLayout == null) {
        break missingId;
      }
      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }
      id = R.id.sub_user_info_container;
      LinearLayout subUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (subUserInfoContainer == null) {
        break missingId;
      }
      id = R.id.tv_sub_user_name;
      TextView tvSubUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubUserName == null) {
        break missingId;
      }
      id = R.id.tv_jalsa_za;
      TextView tvJalsaZa = ViewBindings.findChildViewById(rootView, id);
      if (tvJalsaZa == null) {
        break missingId;
      }
      id = R.id.tv_recover_pay_amount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }
      id = R.id.tv_cost_score;
      TextView tvCostScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCostScore == null) {
        break missingId;
      }
      id = R.id.select_sub_user_button;
      TextView selectSubUserButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSubUserButton == null) {
        break missingId;
      }
      id = R.id.recover_button;
      TextView recoverButton = ViewBindings.findChildViewById(rootView, id);
      if (recoverButton == null) {
        break missingId;
      }
      id = R.id.tip_container;
      LinearLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }
      id = R.id.wv_tip;
      DWebView wvTip = ViewBindings.findChildViewById(rootView, id);
      if (wvTip == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the given view is not a LinearLayout.
      return new AccountRecoverBinding((LinearLayout) rootView, vipTip, selectSubUserLayout, emptyHint, subUserInfoContainer, tvSubUserName, tvJalsaZa, tvPayAmount, tvCostScore, selectSubUserButton, recoverButton, tipContainer, wvTip);
    }
    // Names the missing view by its resource name, in the form package:id/name, so the exception
    // points at the view the layout lacks.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

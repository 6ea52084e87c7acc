/*
 * Binds the fragment_rebate_apply layout: a ScrollView root containing one Button, three
 * EditTexts, one ImageView and seventeen TextViews. inflate builds the tree and passes it to bind.
 * bind resolves all 22 child views by id in a fixed order. It either returns a binding with every
 * field filled or throws with the resource name of the first id it did not find. Callers install
 * getRoot and reach each view through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

public final class RebateApplyBinding {
  private final ScrollView rootView;

  /**
   * Filled from btn_submit, the first id bind checks, so a tree missing it fails before any other
   * lookup.
   */
  public final Button btnSubmit;

  /**
   * One of three EditText fields. The other value and select views are plain TextViews.
   */
  public final EditText etContactQqValue;

  public final EditText etRemarkValue;

  public final EditText etRoleIdValue;

  public final ImageView ivContactQqEdit;

  /**
   * Filled from id tv_activite_name_label, and tvActivityNameValue from tv_activite_name_value, so
   * searching the layout for the field names will not find them.
   */
  public final TextView tvActivityNameLabel;

  public final TextView tvActivityNameValue;

  public final TextView tvContactQqLabel;

  public final TextView tvGameZoneServiceLabel;

  /**
   * The game zone service, recharge time and role name rows each have separate label, select and
   * value TextViews. Each one is resolved on its own, and every one is required.
   */
  public final TextView tvGameZoneServiceSelect;

  public final TextView tvGameZoneServiceValue;

  public final TextView tvRechargeTimeLabel;

  public final TextView tvRechargeTimeSelect;

  public final TextView tvRechargeTimeValue;

  public final TextView tvRemarkLabel;

  public final TextView tvRoleIdLabel;

  public final TextView tvRoleNameLabel;

  public final TextView tvRoleNameSelect;

  public final TextView tvRoleNameValue;

  public final TextView tvSubAccountLabel;

  public final TextView tvSubAccountValue;

  /**
   * Filled from tv_submit_warning, the last id bind checks.
   */
  public final TextView tvSubmitWarning;

  /**
   * Parameter order must match the single call in bind. Most parameters share the type TextView,
   * so swapping two would still compile but fill the wrong fields.
   */
  private RebateApplyBinding(ScrollView rootView, Button btnSubmit,
      EditText etContactQqValue, EditText etRemarkValue,
      EditText etRoleIdValue, ImageView ivContactQqEdit,
      TextView tvActivityNameLabel, TextView tvActivityNameValue,
      TextView tvContactQqLabel, TextView tvGameZoneServiceLabel,
      TextView tvGameZoneServiceSelect, TextView tvGameZoneServiceValue,
      TextView tvRechargeTimeLabel, TextView tvRechargeTimeSelect,
      TextView tvRechargeTimeValue, TextView tvRemarkLabel,
      TextView tvRoleIdLabel, TextView tvRoleNameLabel,
      TextView tvRoleNameSelect, TextView tvRoleNameValue,
      TextView tvSubAccountLabel, TextView tvSubAccountValue,
      TextView tvSubmitWarning) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContactQqValue = etContactQqValue;
    this.etRemarkValue = etRemarkValue;
    this.etRoleIdValue = etRoleIdValue;
    this.ivContactQqEdit = ivContactQqEdit;
    this.tvActivityNameLabel = tvActivityNameLabel;
    this.tvActivityNameValue = tvActivityNameValue;
    this.tvContactQqLabel = tvContactQqLabel;
    this.tvGameZoneServiceLabel = tvGameZoneServiceLabel;
    this.tvGameZoneServiceSelect = tvGameZoneServiceSelect;
    this.tvGameZoneServiceValue = tvGameZoneServiceValue;
    this.tvRechargeTimeLabel = tvRechargeTimeLabel;
    this.tvRechargeTimeSelect = tvRechargeTimeSelect;
    this.tvRechargeTimeValue = tvRechargeTimeValue;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvRoleIdLabel = tvRoleIdLabel;
    this.tvRoleNameLabel = tvRoleNameLabel;
    this.tvRoleNameSelect = tvRoleNameSelect;
    this.tvRoleNameValue = tvRoleNameValue;
    this.tvSubAccountLabel = tvSubAccountLabel;
    this.tvSubAccountValue = tvSubAccountValue;
    this.tvSubmitWarning = tvSubmitWarning;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params during inflation, and attaching is done by hand afterwards.
   * attachToParent true with a null parent therefore fails at addView.
   */
  public static RebateApplyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rebate_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not just one from inflate, as long as it has a ScrollView
   * root and contains all 22 ids.
   */
  public static RebateApplyBinding bind(View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each break exits with id holding the view just looked up, and the lookups after it are
    // skipped. A tree missing both btn_submit and tv_submit_warning reports only btn_submit.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_contact_qq_value;
      EditText etContactQqValue = ViewBindings.findChildViewById(rootView, id);
      if (etContactQqValue == null) {
        break missingId;
      }

      id = R.id.et_remark_value;
      EditText etRemarkValue = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkValue == null) {
        break missingId;
      }

      id = R.id.et_role_id_value;
      EditText etRoleIdValue = ViewBindings.findChildViewById(rootView, id);
      if (etRoleIdValue == null) {
        break missingId;
      }

      id = R.id.iv_contact_qq_edit;
      ImageView ivContactQqEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivContactQqEdit == null) {
        break missingId;
      }

      id = R.id.tv_activite_name_label;
      TextView tvActivityNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_activite_name_value;
      TextView tvActivityNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNameValue == null) {
        break missingId;
      }

      id = R.id.tv_contact_qq_label;
      TextView tvContactQqLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactQqLabel == null) {
        break missingId;
      }

      id = R.id.tv_game_zone_service_label;
      TextView tvGameZoneServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGameZoneServiceLabel == null) {
        break missingId;
      }

      id = R.id.tv_game_zone_service_select;
      TextView tvGameZoneServiceSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvGameZoneServiceSelect == null) {
        break missingId;
      }

      id = R.id.tv_game_zone_service_value;
      TextView tvGameZoneServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGameZoneServiceValue == null) {
        break missingId;
      }

      id = R.id.tv_recharge_time_label;
      TextView tvRechargeTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_recharge_time_select;
      TextView tvRechargeTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_recharge_time_value;
      TextView tvRechargeTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_role_id_label;
      TextView tvRoleIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_role_name_label;
      TextView tvRoleNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_role_name_select;
      TextView tvRoleNameSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameSelect == null) {
        break missingId;
      }

      id = R.id.tv_role_name_value;
      TextView tvRoleNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameValue == null) {
        break missingId;
      }

      id = R.id.tv_sub_account_label;
      TextView tvSubAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub_account_value;
      TextView tvSubAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountValue == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 22 views were found, which is
      // what lets every public field be non-null.
      id = R.id.tv_submit_warning;
      TextView tvSubmitWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitWarning == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when rootView is not a ScrollView, even after
      // every lookup succeeded. The arguments must stay in the constructor's parameter order.
      return new RebateApplyBinding((ScrollView) rootView, btnSubmit, etContactQqValue,
          etRemarkValue, etRoleIdValue, ivContactQqEdit, tvActivityNameLabel, tvActivityNameValue,
          tvContactQqLabel, tvGameZoneServiceLabel, tvGameZoneServiceSelect, tvGameZoneServiceValue,
          tvRechargeTimeLabel, tvRechargeTimeSelect, tvRechargeTimeValue, tvRemarkLabel,
          tvRoleIdLabel, tvRoleNameLabel, tvRoleNameSelect, tvRoleNameValue, tvSubAccountLabel,
          tvSubAccountValue, tvSubmitWarning);
    }
    // getResourceName turns the saved id into its full package:type/entry name, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

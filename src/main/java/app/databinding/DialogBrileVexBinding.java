/*
 * Binds dialog_sell_account to typed fields. inflate creates the views from the layout and passes
 * the root to bind, which resolves seven required children in a fixed order and either builds the
 * holder or throws. The holder exposes an ImageView, a DWebView, a TextView, an EditText, a
 * Button, a CheckBox and another TextView under a LinearLayout root; wiring them together is done
 * by whoever uses the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gh.zqzs.common.js.DWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * Holds the views of dialog_sell_account, looked up by id.
 */
public final class DialogBrileVexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DWebView webviewDesc;

  @NonNull
  public final TextView tvSendCodeHint;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Reached only from bind with every view already found, so no field is null.
   */
  private DialogBrileVexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull DWebView webviewDesc, @NonNull TextView tvSendCodeHint, @NonNull EditText etCode, @NonNull Button btnGetCode, @NonNull CheckBox cbConfirm, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.webviewDesc = webviewDesc;
    this.tvSendCodeHint = tvSendCodeHint;
    this.etCode = etCode;
    this.btnGetCode = btnGetCode;
    this.cbConfirm = cbConfirm;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrileVexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrileVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself; the parent, if given,
    // still determines its layout params.
    View root = inflater.inflate(R.layout.dialog_sell_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrileVexBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the last assigned id, the first one not found, is still
    // readable after a break.
    int id;
    missingId: {
      // findChildViewById looks only below rootView; any null breaks out at once, skipping the
      // remaining lookups. If cb_confirm is absent, for example, btn_submit is never searched and
      // the message names cb_confirm.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.webview_desc;
      DWebView webviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (webviewDesc == null) {
        break missingId;
      }
      id = R.id.tv_send_code_hint;
      TextView tvSendCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCodeHint == null) {
        break missingId;
      }
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }
      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new DialogBrileVexBinding((LinearLayout) rootView, ivClose, webviewDesc, tvSendCodeHint, etCode, btnGetCode, cbConfirm, btnSubmit);
    }
    // getResourceName expands the int id into package:id/entry form for the exception text.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

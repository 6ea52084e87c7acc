/*
 * Holds the cancel and confirm buttons and the message text of the login privacy prompt under a
 * LinearLayout root. inflate inflates dialog_privacy_confirm and passes the root to bind. bind
 * looks up the three views in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * View binding for dialog_privacy_confirm: the message and the two buttons of the login privacy prompt.
 */
public final class DialogPrivacyConfirmBinding implements ViewBinding {
  public final TextView btnCancel;

  public final TextView btnConfirm;

  public final TextView tvMessage;

  private final LinearLayout rootView;

  private DialogPrivacyConfirmBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm,
      TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPrivacyConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and then added, so it still takes the parent's layout params;
   * parent must not be null when attachToParent is true.
   */
  public static DialogPrivacyConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivacyConfirmBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root must be a LinearLayout for
      // this cast to succeed.
      return new DialogPrivacyConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvMessage);
    }
    // Example: a layout lacking tv_message leaves id at R.id.tv_message, and that id's resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the account-deletion failure layout: one ImageView and seven TextViews under
 * a ConstraintLayout root. Both inflate overloads route to bind, and callers may also call bind
 * directly. bind resolves every view by id and either returns a fully populated instance or
 * throws, naming the first absent id. The fields cannot be reassigned after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

public final class FragmentDeleteUserFailureBinding {
  public final TextView failureBtn;

  public final ImageView failureIcon;

  public final TextView failureTitle;

  public final TextView reasonHint;

  public final TextView reasonOrderContent;

  public final TextView reasonOrderTitle;

  public final TextView reasonSafetyContent;

  public final TextView reasonSafetyTitle;

  /**
   * Root of the inflated tree, produced by a cast in bind. A root of any other type fails there
   * with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  private FragmentDeleteUserFailureBinding(ConstraintLayout rootView,
      TextView failureBtn, ImageView failureIcon, TextView failureTitle,
      TextView reasonHint, TextView reasonOrderContent,
      TextView reasonOrderTitle, TextView reasonSafetyContent,
      TextView reasonSafetyTitle) {
    this.rootView = rootView;
    this.failureBtn = failureBtn;
    this.failureIcon = failureIcon;
    this.failureTitle = failureTitle;
    this.reasonHint = reasonHint;
    this.reasonOrderContent = reasonOrderContent;
    this.reasonOrderTitle = reasonOrderTitle;
    this.reasonSafetyContent = reasonSafetyContent;
    this.reasonSafetyTitle = reasonSafetyTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout params come only from the XML.
   */
  public static FragmentDeleteUserFailureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeleteUserFailureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching happens through addView after
    // inflation. Passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_delete_user_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere, as long as its root is a ConstraintLayout and it contains
   * all eight ids.
   */
  public static FragmentDeleteUserFailureBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // This order decides which id the error reports when more than one view is missing.
      id = R.id.failure_btn;
      TextView failureBtn = ViewBindings.findChildViewById(rootView, id);
      if (failureBtn == null) {
        break missingId;
      }

      id = R.id.failure_icon;
      ImageView failureIcon = ViewBindings.findChildViewById(rootView, id);
      if (failureIcon == null) {
        break missingId;
      }

      id = R.id.failure_title;
      TextView failureTitle = ViewBindings.findChildViewById(rootView, id);
      if (failureTitle == null) {
        break missingId;
      }

      id = R.id.reason_hint;
      TextView reasonHint = ViewBindings.findChildViewById(rootView, id);
      if (reasonHint == null) {
        break missingId;
      }

      id = R.id.reason_order_content;
      TextView reasonOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (reasonOrderContent == null) {
        break missingId;
      }

      id = R.id.reason_order_title;
      TextView reasonOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonOrderTitle == null) {
        break missingId;
      }

      id = R.id.reason_safety_content;
      TextView reasonSafetyContent = ViewBindings.findChildViewById(rootView, id);
      if (reasonSafetyContent == null) {
        break missingId;
      }

      id = R.id.reason_safety_title;
      TextView reasonSafetyTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonSafetyTitle == null) {
        break missingId;
      }

      // Every local is non-null at this point, so the resulting fields never need null checks.
      return new FragmentDeleteUserFailureBinding((ConstraintLayout) rootView, failureBtn,
          failureIcon, failureTitle, reasonHint, reasonOrderContent, reasonOrderTitle,
          reasonSafetyContent, reasonSafetyTitle);
    }
    // Turns the numeric id left from the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

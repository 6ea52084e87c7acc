/*
 * Gives typed access to the six id'd views of fragment_delete_user plus its LinearLayout root.
 * Both inflate overloads build the view tree without attaching it, optionally add it to a parent,
 * and then call bind. bind looks up each view by id below the root in a fixed order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Holds direct references to fragment_delete_user's views: the warning, the agreement and the two buttons.
 */
public final class FragmentDeleteUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView warnText;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView submitButton;

  private FragmentDeleteUserBinding(@NonNull LinearLayout rootView, @NonNull TextView warnText, @NonNull LinearLayout agreementLayout, @NonNull CheckBox agreementCheckBox, @NonNull TextView agreementText, @NonNull TextView closeButton, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.warnText = warnText;
    this.agreementLayout = agreementLayout;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementText = agreementText;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets it supply layout params. The view is
    // added separately, so the returned root is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_delete_user, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteUserBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still names that view. If both close_button and submit_button are absent, the message names
    // close_button, because it is checked first.
    int id;
    missingId: {
      id = R.id.warn_text;
      TextView warnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warnText == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.agreement_check_box;
      CheckBox agreementCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still requires the root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new FragmentDeleteUserBinding((LinearLayout) rootView, warnText, agreementLayout, agreementCheckBox, agreementText, closeButton, submitButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

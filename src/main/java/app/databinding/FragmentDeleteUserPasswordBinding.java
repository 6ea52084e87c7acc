/*
 * Gives typed access to the three id'd views of fragment_delete_user_password, plus its
 * LinearLayout root. Both inflate overloads end in bind. bind finds each view by id below the
 * root, in the order input, password_toggle, post_button. It either wraps them with the root or
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Holds direct references to fragment_delete_user_password's views: the password input, its visibility toggle and the submit button.
 */
public final class FragmentDeleteUserPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final CheckBox passwordToggle;

  @NonNull
  public final CheckedTextView postButton;

  private FragmentDeleteUserPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText input, @NonNull CheckBox passwordToggle, @NonNull CheckedTextView postButton) {
    this.rootView = rootView;
    this.input = input;
    this.passwordToggle = passwordToggle;
    this.postButton = postButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so it is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching is done below, so the
    // inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_delete_user_password, parent, false);
    // Precondition: attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteUserPasswordBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a failed lookup reports that view. With input and
    // post_button both absent, the message names input.
    int id;
    missingId: {
      id = R.id.input;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      CheckBox passwordToggle = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.post_button;
      CheckedTextView postButton = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have passed.
      return new FragmentDeleteUserPasswordBinding((LinearLayout) rootView, input, passwordToggle, postButton);
    }
    // Reached only by a break; the resource name makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives direct access to the verify-code layout's hint, code input and resend views without data
 * binding. inflate builds the view tree, attaches it when asked, and calls bind. bind looks up
 * each required view by id and fails with the missing id's resource name if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.VerifyEditView;

/**
 * Holds direct references to fragment_verify_code's views: the hint, the code input and the resend button.
 */
public final class FragmentVerifyCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final VerifyEditView codeInput;

  @NonNull
  public final TextView resendButton;

  private FragmentVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView hintText, @NonNull VerifyEditView codeInput, @NonNull TextView resendButton) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.codeInput = codeInput;
    this.resendButton = resendButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent gives layout params only.
    // Attaching happens on the next line when asked.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing, the break leaves id
    // naming it. With no code_input view, for example, the message ends with that id's resource
    // name.
    missingId: {
      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.code_input;
      VerifyEditView codeInput = (VerifyEditView) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.resend_button;
      TextView resendButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentVerifyCodeBinding((LinearLayout) rootView, hintText, codeInput, resendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

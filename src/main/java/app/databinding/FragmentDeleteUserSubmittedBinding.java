/*
 * Gives typed access to the six id'd views of fragment_delete_user_submitted plus its LinearLayout
 * root. These are an avatar image, three text fields and a close and a revoke button. Both inflate
 * overloads inflate without attaching, optionally add the view to a parent, and pass it to bind.
 * bind resolves the views one at a time by id below the root. It returns a binding only when all
 * six exist, and otherwise throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Holds direct references to fragment_delete_user_submitted's views: the account summary and the two buttons.
 */
public final class FragmentDeleteUserSubmittedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView revokeButton;

  private FragmentDeleteUserSubmittedBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView usernameText, @NonNull TextView nicknameText, @NonNull TextView mobileText, @NonNull TextView closeButton, @NonNull TextView revokeButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.usernameText = usernameText;
    this.nicknameText = nicknameText;
    this.mobileText = mobileText;
    this.closeButton = closeButton;
    this.revokeButton = revokeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteUserSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteUserSubmittedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root even when a
    // parent is passed for layout params.
    View root = inflater.inflate(R.layout.fragment_delete_user_submitted, parent, false);
    // Precondition: callers asking to attach must pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteUserSubmittedBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup break to one shared error path. id is assigned
    // before each search, so it names the view that was not found. For example, if only
    // mobile_text is missing, the first three lookups pass and the message names mobile_text.
    int id;
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.mobile_text;
      TextView mobileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.revoke_button;
      TextView revokeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (revokeButton == null) {
        break missingId;
      }

      // All six views were found; the root itself must still be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentDeleteUserSubmittedBinding((LinearLayout) rootView, avatarImage, usernameText, nicknameText, mobileText, closeButton, revokeButton);
    }
    // Only a break reaches this line; getResourceName maps the int id back to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

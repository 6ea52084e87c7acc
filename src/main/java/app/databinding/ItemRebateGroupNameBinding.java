/*
 * View binding for a group-name row whose FrameLayout root holds one required TextView. inflate
 * builds the row and optionally adds it to a parent; bind finds the TextView or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

public final class ItemRebateGroupNameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGroupName;

  private ItemRebateGroupNameBinding(@NonNull FrameLayout rootView, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRebateGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root itself is returned; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_rebate_activite_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRebateGroupNameBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a missing view breaks out to the error path below instead of
    // returning.
    missingId: {
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a view with this layout's root type.
      return new ItemRebateGroupNameBinding((FrameLayout) rootView, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource entry of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

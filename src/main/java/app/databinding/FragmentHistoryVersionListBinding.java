/*
 * Uses view binding rather than data binding to hold the root LinearLayout of
 * fragment_history_version_list and one required child LinearLayout with id switch_view, so there
 * are no variables or dirty flags. Both inflate overloads end in bind, which looks up the child
 * and throws if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * Holds the views of fragment_history_version_list, looked up by id: the list piece and the switch.
 */
public final class FragmentHistoryVersionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout switchView;

  private FragmentHistoryVersionListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryVersionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the returned root is the
    // inflated layout and never the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_history_version_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryVersionListBinding bind(@NonNull View rootView) {
    int id = R.id.switch_view;
    // Searches the views below the root, not the root itself.
    LinearLayout switchView = ViewBindings.findChildViewById(rootView, id);
    if (switchView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view raises NullPointerException carrying the full resource name of
      // R.id.switch_view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new FragmentHistoryVersionListBinding((LinearLayout) rootView, switchView);
  }
}

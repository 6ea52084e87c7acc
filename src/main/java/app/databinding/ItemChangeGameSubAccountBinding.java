/*
 * A view binding for item_change_game_sub_account. It finds the selection checkbox, the
 * sub-account name text and the points text under the root and keeps them in final fields. inflate
 * creates the view tree and passes it to bind, and bind can also wrap a view inflated elsewhere.
 * There are no variables and no rebind cycle, so callers write to the views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Views of item_change_game_sub_account.
 */
public final class ItemChangeGameSubAccountBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.CheckBox cbSelected;
    @NonNull
    public final android.widget.TextView tvSubAccountName;
    @NonNull
    public final android.widget.TextView tvPoints;

    private ItemChangeGameSubAccountBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.CheckBox cbSelected, @NonNull android.widget.TextView tvSubAccountName, @NonNull android.widget.TextView tvPoints) {
        this.rootView = rootView;
        this.cbSelected = cbSelected;
        this.tvSubAccountName = tvSubAccountName;
        this.tvPoints = tvPoints;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChangeGameSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChangeGameSubAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the root itself is returned. It is then added to the parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_change_game_sub_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangeGameSubAccountBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the first
        // view that was missing.
        int id;
        // Breaking out of the labelled block skips the return and falls through to the exception.
        // When all three views are found, the method returns from inside the block.
        missingId: {
      id = R.id.cb_selected;
      android.widget.CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }
      id = R.id.tv_sub_account_name;
      android.widget.TextView tvSubAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubAccountName == null) {
        break missingId;
      }
      id = R.id.tv_points;
      android.widget.TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }
      // The root is cast, so the view passed in must be the layout's LinearLayout.
      return new ItemChangeGameSubAccountBinding((android.widget.LinearLayout) rootView, cbSelected, tvSubAccountName, tvPoints);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

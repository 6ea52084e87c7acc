/*
 * Looks up the name, content, point and exchange-button text views of a row and holds them for
 * callers, with no data binding of its own. inflate creates the view and passes it to bind. bind
 * checks each view in turn and throws on the first one it can't find, naming that view's resource.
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
 * Views of item_exchange_dorsania.
 */
public final class ItemExchangeDorsaniaBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvPoint;
    @NonNull
    public final android.widget.TextView btnExchange;

    private ItemExchangeDorsaniaBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvPoint, @NonNull android.widget.TextView btnExchange) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvContent = tvContent;
        this.tvPoint = tvPoint;
        this.btnExchange = btnExchange;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeDorsaniaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeDorsaniaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; attachToParent set to
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_exchange_dorsania, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeDorsaniaBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means a lookup failed, and id then holds the id of that
        // view.
        missingId: {
      // Lookups run in the order name, content, point, button. Example: with tv_content missing,
      // tv_point and btn_exchange are never searched and the message names tv_content.
      id = R.id.tv_name;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.tv_point;
      android.widget.TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }
      id = R.id.btn_exchange;
      android.widget.TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws before any holder is returned.
      return new ItemExchangeDorsaniaBinding((android.widget.LinearLayout) rootView, tvName, tvContent, tvPoint, btnExchange);
        }
        // Converts the failing numeric id into its resource name so the exception text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View binding over fragment_trade_list that keeps only the filter row: its container, label and
 * arrow icon. inflate creates the layout detached and calls bind. bind looks the three views up in
 * order and throws on the first one absent, so a binding it returns has all three non-null. The
 * private constructor only stores what bind found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * Holds the views of fragment_trade_list, looked up by id.
 */
public final class TradeBuyinBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ImageView filterArrow;

  private TradeBuyinBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout filterLayout, @NonNull TextView filterText, @NonNull ImageView filterArrow) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.filterArrow = filterArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeBuyinBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeBuyinBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root rather than the
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_trade_list, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeBuyinBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so after a break id names the missing view.
    // Only the return inside the block skips the throw.
    missingId: {
      id = R.id.filter_layout;
      // findChildViewById is generic, so the result is assigned without a written cast. If this id
      // belongs to a view of another type, a ClassCastException is thrown here instead of taking
      // the missing-id path.
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }
      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }
      id = R.id.filter_arrow;
      ImageView filterArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterArrow == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new TradeBuyinBinding2((LinearLayout) rootView, filterLayout, filterText, filterArrow);
    }
    // Turns the leftover id into its resource name for the message. For example, a missing arrow
    // is reported by its filter_arrow entry.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

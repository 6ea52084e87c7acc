/*
 * Binds the two required views of fragment_select_mini_account under a LinearLayout root. bind
 * looks up each id in turn and builds the object only when every view is present, so a constructed
 * binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * Holds the views of fragment_select_mini_account, looked up by id.
 */
public final class FragmentSelectJalsaZaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView serviceTip;

  private FragmentSelectJalsaZaBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull TextView serviceTip) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.serviceTip = serviceTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectJalsaZaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectJalsaZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to the parent only on request; attachToParent true with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_select_mini_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectJalsaZaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was
    // missing, and reaching the return means both views exist. Example: if search_input is found
    // but service_tip is not, id is R.id.service_tip at the break.
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.service_tip;
      TextView serviceTip = ViewBindings.findChildViewById(rootView, id);
      if (serviceTip == null) {
        break missingId;
      }
      return new FragmentSelectJalsaZaBinding((LinearLayout) rootView, searchInput, serviceTip);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

/*
 * Wraps the exchange rule fragment layout, a FrameLayout holding an included load-error piece and
 * a DWebView. The one-argument inflate delegates with no parent, inflate builds the tree, and bind
 * resolves the two children. The included error layout is turned into its own nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.js.DWebView;

public final class FragmentExchangeRuleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PieceLoadErrorBinding pieceLoadError;

  @NonNull
  public final DWebView webView;

  private FragmentExchangeRuleBinding(@NonNull FrameLayout rootView,
      @NonNull PieceLoadErrorBinding pieceLoadError, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.pieceLoadError = pieceLoadError;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout parameters and is left for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind below depends on this layout containing views with the ids piece_load_error and
    // web_view.
    View root = inflater.inflate(R.layout.fragment_change_game_exchange_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeRuleBinding bind(@NonNull View rootView) {
    int id;
    // On any missing child the block is left with id set to that child, and the code after it
    // reports the resource name.
    missingId: {
      id = R.id.piece_load_error;
      View pieceLoadError = ViewBindings.findChildViewById(rootView, id);
      if (pieceLoadError == null) {
        break missingId;
      }
      // The included layout's root is bound by its own binding class, which resolves that piece's
      // children. A failure there surfaces from PieceLoadErrorBinding.bind rather than from this
      // method's error path.
      PieceLoadErrorBinding binding_pieceLoadError = PieceLoadErrorBinding.bind(pieceLoadError);

      id = R.id.web_view;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and any other type throws ClassCastException here after
      // both children are found.
      return new FragmentExchangeRuleBinding((FrameLayout) rootView, binding_pieceLoadError,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the welfare layout's web view, loading view and error view for direct use. inflate builds
 * the view tree, attaches it when asked, then calls bind. bind looks each view up by id in turn
 * and throws with the first missing view's resource name.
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

/**
 * Plain view binding for fragment_welfare: the web view, its loading view and the error view that
 * retries on a tap.
 */
public final class FragmentWelfareBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DWebView webView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View errorView;

  private FragmentWelfareBinding(@NonNull FrameLayout rootView, @NonNull DWebView webView,
      @NonNull View loadingView, @NonNull View errorView) {
    this.rootView = rootView;
    this.webView = webView;
    this.loadingView = loadingView;
    this.errorView = errorView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only gives layout params. Attaching happens
    // just below when asked.
    View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // If only error_view is absent, for example, the message names error_view.
    missingId: {
      id = R.id.web_view;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentWelfareBinding((FrameLayout) rootView, webView, loadingView, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

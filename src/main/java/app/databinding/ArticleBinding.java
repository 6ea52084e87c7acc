/*
 * Binds the views of the fragment_article layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind, which looks up each required child by id in a fixed
 * order and either constructs the holder or throws. The holder keeps a LinearLayout root, two
 * ImageViews, three TextViews, an EditText, a SlidingTabLayout, a ViewPager and a nested binding
 * built from an included piece. Callers take the view to display from getRoot and reach each child
 * through the public fields.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.gh.zqzs.common.widget.SlidingTabLayout;

/**
 * Holds the views of fragment_article: toolbar, article search field, classify tabs and pages.
 */
public final class ArticleBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView navigationSubTitle;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PieceLoadingRetryBinding loadingLayout;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ArticleBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull TextView navigationSubTitle, @NonNull EditText etInput, @NonNull ImageView clearBtn, @NonNull TextView searchButton, @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull PieceLoadingRetryBinding loadingLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.navigationSubTitle = navigationSubTitle;
    this.etInput = etInput;
    this.clearBtn = clearBtn;
    this.searchButton = searchButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // while passing parent still lets it build matching layout params; attaching is done by hand
    // below so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // first view that was not found.
    int id;
    missingId: {
      // Each step records the id before the lookup, and the first miss stops the search;
      // ViewBindings.findChildViewById looks only below rootView, not at rootView itself.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.navigation_sub_title;
      TextView navigationSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationSubTitle == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Only the included piece's root is looked up here; it is then passed to
      // PieceLoadingRetryBinding.bind to build the nested binding.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      PieceLoadingRetryBinding loadingLayout = PieceLoadingRetryBinding.bind(loadingLayoutView);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ArticleBinding((android.widget.LinearLayout) rootView, backButton, titleView, navigationSubTitle, etInput, clearBtn, searchButton, tabLayout, viewPager, loadingLayout);
    }
    // Reached only by a break: getResourceName turns the numeric id into its full name for the
    // message, e.g. package:id/view_pager when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

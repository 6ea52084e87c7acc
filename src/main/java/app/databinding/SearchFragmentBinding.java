/*
 * Holds direct references to the views of the fragment_search layout, each found once by id.
 * inflate creates the layout and passes its root to bind. bind looks up each required view and
 * fails, naming the missing id, if any is absent. The piece_list view is wrapped in its own
 * PieceListBinding, and getRoot returns the LinearLayout the views were found under.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LimitHeightLinearLayout;
import com.gh.zqzs.common.widget.TabIndicatorView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once in the private constructor, which only bind calls.
 */
public final class SearchFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ConstraintLayout containerHistoryTitle;

  @NonNull
  public final LinearLayout containerSearchDefault;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView historyClear;

  @NonNull
  public final FlexboxLayout historyFlex;

  @NonNull
  public final LimitHeightLinearLayout historyFlexContainer;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final FlexboxLayout hotTagFlex;

  @NonNull
  public final LimitHeightLinearLayout hotTagFlexContainer;

  @NonNull
  public final TextView hotTagTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  /**
   * This field is a binding for the piece_list layout rather than a view; that layout's views are
   * reached through its own fields.
   */
  @NonNull
  public final PieceListBinding pieceList;

  @NonNull
  public final FrameLayout rlHotTabs;

  @NonNull
  public final TabIndicatorView tabIndicator;

  @NonNull
  public final TabLayout tlHot;

  @NonNull
  public final ViewPager vpHot;

  private SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
      @NonNull ConstraintLayout containerHistoryTitle,
      @NonNull LinearLayout containerSearchDefault, @NonNull EditText etSearch,
      @NonNull TextView historyClear, @NonNull FlexboxLayout historyFlex,
      @NonNull LimitHeightLinearLayout historyFlexContainer, @NonNull TextView historyTitle,
      @NonNull FlexboxLayout hotTagFlex, @NonNull LimitHeightLinearLayout hotTagFlexContainer,
      @NonNull TextView hotTagTitle, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull PieceListBinding pieceList, @NonNull FrameLayout rlHotTabs,
      @NonNull TabIndicatorView tabIndicator, @NonNull TabLayout tlHot, @NonNull ViewPager vpHot) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.containerHistoryTitle = containerHistoryTitle;
    this.containerSearchDefault = containerSearchDefault;
    this.etSearch = etSearch;
    this.historyClear = historyClear;
    this.historyFlex = historyFlex;
    this.historyFlexContainer = historyFlexContainer;
    this.historyTitle = historyTitle;
    this.hotTagFlex = hotTagFlex;
    this.hotTagFlexContainer = hotTagFlexContainer;
    this.hotTagTitle = hotTagTitle;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.pieceList = pieceList;
    this.rlHotTabs = rlHotTabs;
    this.tabIndicator = tabIndicator;
    this.tlHot = tlHot;
    this.vpHot = vpHot;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can still supply layout params, then adds the
    // root itself. parent must be non-null when attachToParent is true, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes through the same lookups as any other root.
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of the labelled block skips the return and reaches the throw, with id still
    // holding the last id tried.
    missingId: {
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container_history_title;
      ConstraintLayout containerHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerHistoryTitle == null) {
        break missingId;
      }

      id = R.id.container_search_default;
      LinearLayout containerSearchDefault = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchDefault == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_clear;
      TextView historyClear = ViewBindings.findChildViewById(rootView, id);
      if (historyClear == null) {
        break missingId;
      }

      id = R.id.history_flex;
      FlexboxLayout historyFlex = ViewBindings.findChildViewById(rootView, id);
      if (historyFlex == null) {
        break missingId;
      }

      id = R.id.history_flex_container;
      LimitHeightLinearLayout historyFlexContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyFlexContainer == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hot_tag_flex;
      FlexboxLayout hotTagFlex = ViewBindings.findChildViewById(rootView, id);
      if (hotTagFlex == null) {
        break missingId;
      }

      id = R.id.hot_tag_flex_container;
      LimitHeightLinearLayout hotTagFlexContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotTagFlexContainer == null) {
        break missingId;
      }

      id = R.id.hot_tag_title;
      TextView hotTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTagTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.piece_list;
      View pieceList = ViewBindings.findChildViewById(rootView, id);
      if (pieceList == null) {
        break missingId;
      }
      // piece_list is found as a plain View and then bound by PieceListBinding, which checks that
      // layout's own views.
      PieceListBinding binding_pieceList = PieceListBinding.bind(pieceList);

      id = R.id.rl_hot_tabs;
      FrameLayout rlHotTabs = ViewBindings.findChildViewById(rootView, id);
      if (rlHotTabs == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      TabIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tl_hot;
      TabLayout tlHot = ViewBindings.findChildViewById(rootView, id);
      if (tlHot == null) {
        break missingId;
      }

      id = R.id.vp_hot;
      ViewPager vpHot = ViewBindings.findChildViewById(rootView, id);
      if (vpHot == null) {
        break missingId;
      }

      return new SearchFragmentBinding((LinearLayout) rootView, btnSearch, containerHistoryTitle,
          containerSearchDefault, etSearch, historyClear, historyFlex, historyFlexContainer,
          historyTitle, hotTagFlex, hotTagFlexContainer, hotTagTitle, ivBack, ivClear,
          binding_pieceList, rlHotTabs, tabIndicator, tlHot, vpHot);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

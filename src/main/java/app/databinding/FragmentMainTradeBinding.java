/*
 * Gives typed access to fragment_main_trade's root LinearLayout and eight child views: two mode
 * containers, a back button, two text buttons, a tab bar, its indicator and a pager. inflate
 * builds the layout and hands the root to bind. bind finds each view by id in a fixed order and
 * either returns a binding holding them all or throws on the first id it cannot find. Only these
 * static methods create instances, since the constructor is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.gh.zqzs.common.widget.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beieryouxi.zqshouyou.R;

/**
 * Holds the views of fragment_main_trade, looked up by id.
 */
public final class FragmentMainTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout normalModeContainer;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout armourModeContainer;

  @NonNull
  public final TextView guideBtn;

  @NonNull
  public final TextView myTradeBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabIndicatorView tabIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMainTradeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout normalModeContainer, @NonNull ImageView backBtn, @NonNull RelativeLayout armourModeContainer, @NonNull TextView guideBtn, @NonNull TextView myTradeBtn, @NonNull TabLayout tabLayout, @NonNull TabIndicatorView tabIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.normalModeContainer = normalModeContainer;
    this.backBtn = backBtn;
    this.armourModeContainer = armourModeContainer;
    this.guideBtn = guideBtn;
    this.myTradeBtn = myTradeBtn;
    this.tabLayout = tabLayout;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  /**
   * Returns the LinearLayout that bind cast and passed to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params,
    // while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_main_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTradeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below; the block is left normally only by returning.
    missingId: {
      id = R.id.normal_mode_container;
      RelativeLayout normalModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalModeContainer == null) {
        break missingId;
      }
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.armour_mode_container;
      RelativeLayout armourModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (armourModeContainer == null) {
        break missingId;
      }
      id = R.id.guide_btn;
      TextView guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }
      id = R.id.my_trade_btn;
      TextView myTradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (myTradeBtn == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tab_indicator;
      TabIndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout whose root is any other type fails here with
      // ClassCastException.
      return new FragmentMainTradeBinding((LinearLayout) rootView, normalModeContainer, backBtn, armourModeContainer, guideBtn, myTradeBtn, tabLayout, tabIndicator, viewPager);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry form; for example, a missing back_btn
    // yields a message ending in :id/back_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}

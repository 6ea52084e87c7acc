/*
 * Holds the views of a home page: root and content constraint layouts, a header with four text
 * tabs and two image tabs, an included banner binding, a search area, a tab strip with a sliding
 * tab layout, a bottom area and a view pager. There is no bound data, so the binding only supplies
 * view references. inflate uses the default binding component and inflates fragment_home_page with
 * no parent, returning it cast to this class for the caller to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.ControllableViewPager;
import com.gh.zqzs.common.widget.SlidingTabLayout;

public abstract class HomePageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView textTab1;

  @NonNull
  public final TextView textTab2;

  @NonNull
  public final TextView textTab3;

  @NonNull
  public final ImageView imageTab1;

  @NonNull
  public final ImageView imageTab2;

  @NonNull
  public final TextView textTab4;

  /**
   * A nested binding for an included layout. Banner views are reached through its fields, not
   * through this class.
   */
  @NonNull
  public final BaseLottieBinding includeBanner;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ControllableViewPager viewPager;

  protected HomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ConstraintLayout layoutContent, RelativeLayout layoutHeader,
      TextView textTab1, TextView textTab2, TextView textTab3, ImageView imageTab1,
      ImageView imageTab2, TextView textTab4, BaseLottieBinding includeBanner,
      RelativeLayout layoutSearch, LinearLayout layoutTabs, SlidingTabLayout tabLayout,
      LinearLayout layoutBottom, ControllableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.textTab1 = textTab1;
    this.textTab2 = textTab2;
    this.textTab3 = textTab3;
    this.imageTab1 = imageTab1;
    this.imageTab2 = imageTab2;
    this.textTab4 = textTab4;
    this.includeBanner = includeBanner;
    this.layoutSearch = layoutSearch;
    this.layoutTabs = layoutTabs;
    this.tabLayout = tabLayout;
    this.layoutBottom = layoutBottom;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters
    // until it is attached somewhere. The cast relies on the layout being declared for this class.
    return (HomePageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
  }
}

/*
 * Declares the data-binding class for the item_banner layout, exposing its image, its overlay
 * view, its title TextView and a Rotation variable. The static inflate and bind methods delegate
 * to the data binding library, using the default component unless one is given. setBanner is left
 * abstract for a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.Rotation;
import com.beieryouxi.zqshouyou.R;

/**
 *
 *         轮播图 item
 * **/
public abstract class ItemBannerBinding2 extends ViewDataBinding {
  public final ImageView bannerImage;

  public final View bannerOverlay;

  public final TextView bannerTitle;

  /**
   * Backing value read by getBanner. It stays null until a subclass assigns it.
   */
  protected Rotation mBanner;

  protected ItemBannerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, View bannerOverlay, TextView bannerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerOverlay = bannerOverlay;
    this.bannerTitle = bannerTitle;
  }

  public abstract void setBanner(Rotation banner);

  public Rotation getBanner() {
    return mBanner;
  }

  public static ItemBannerBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * These overloads take an explicit component object. The undeprecated versions pass
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @Deprecated
  public static ItemBannerBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_banner, root, attachToRoot, component);
  }

  public static ItemBannerBinding2 bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerBinding2 bind(View view, Object component) {
    return (ItemBannerBinding2) ViewDataBinding.bind(component, view, R.layout.item_banner);
  }
}

/*
 * Abstract binding for the recommend list item layout, holding a bindable Recommend model. The
 * static inflaters create the concrete binding from the layout resource, and setViewModel is left
 * to that concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.Recommend;

import com.beieryouxi.zqshouyou.R;

public abstract class ItemRecommendBinding extends ViewDataBinding {
  @Bindable
  protected Recommend mViewModel;

  protected ItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable Recommend viewModel);

  @Nullable
  public Recommend getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component is registered with DataBindingUtil.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The cast holds only if the layout produces a
    // binding of this type.
    return (ItemRecommendBinding)inflateInternal(inflater, R.layout.item_recommend_for_rv, null, false, component);
  }
}

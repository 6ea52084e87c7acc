/*
 * Abstract data-binding base for a layout with a Space and a price text view, holding a nullable
 * Article item that subclasses apply through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model2.Article;

import com.gh.zqzs.common.widget.CustomPainSizeTextView;

public abstract class SpaceTextItemBinding extends ViewDataBinding {
  @NonNull
  public final Space spacer;

  @NonNull
  public final CustomPainSizeTextView priceText;

  @Nullable
  protected Article item;

  /**
   * The local field count goes straight to ViewDataBinding; the two views are stored as given.
   */
  protected SpaceTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space spacer, CustomPainSizeTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
    this.priceText = priceText;
  }

  public abstract void setItem(@Nullable Article item);
}

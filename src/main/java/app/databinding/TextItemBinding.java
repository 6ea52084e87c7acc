/*
 * Abstract binding for a text item with a title view, a content view and two bindable ColumnItem
 * slots, viewModel and item. The concrete subclass implements both setters, and only item has a
 * getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.ColumnItem;

public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;
  @NonNull
  public final TextView content;

  @Bindable
  protected ColumnItem mViewModel;
  /**
   * Kept separate from mViewModel, so the two setters may hold different ColumnItem objects.
   */
  @Bindable
  protected ColumnItem mItem;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
    this.content = content;
  }

  public abstract void setViewModel(@Nullable ColumnItem viewModel);

  public abstract void setItem(@Nullable ColumnItem item);

  @Nullable
  public ColumnItem getItem() {
    return mItem;
  }
}

package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.ColumnItem;

/**
 * Abstract binding for a one-line text row. tvText is fixed at construction, and the model changes
 * only through setViewModel.
 */
public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @Bindable
  protected ColumnItem mViewModel;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  public abstract void setViewModel(@Nullable ColumnItem viewModel);
}

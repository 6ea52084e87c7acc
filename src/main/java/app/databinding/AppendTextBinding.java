/*
 * Exposes the views of a text row as final fields: a title, a divider, a line-wrapping flow
 * container, a row with an icon and an action area, clickable content text, a label and extra
 * text. It also holds the ColumnItem shown in them. Concrete subclasses pass in the view instances
 * through the protected constructor and implement setViewModel, while getViewModel only reads
 * mViewModel as it stands.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.ColumnItem;
import com.gh.zqzs.common.widget.AppendClickableSpanTextView;
import com.gh.zqzs.common.widget.AutoNextLineLinearLayout;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;

public abstract class AppendTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomPainSizeTextView textTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final AutoNextLineLinearLayout layoutFlow;

  @NonNull
  public final LinearLayout layoutRow;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final AppendClickableSpanTextView textContent;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final CustomPainSizeTextView textExtra;

  /**
   * The bound column item. It starts null and is read back unchanged by getViewModel.
   */
  @Bindable
  protected ColumnItem mViewModel;

  protected AppendTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomPainSizeTextView textTitle, View viewLine, AutoNextLineLinearLayout layoutFlow,
      LinearLayout layoutRow, ImageView imageIcon, LinearLayout layoutAction,
      AppendClickableSpanTextView textContent, TextView textLabel, CustomPainSizeTextView textExtra) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.viewLine = viewLine;
    this.layoutFlow = layoutFlow;
    this.layoutRow = layoutRow;
    this.imageIcon = imageIcon;
    this.layoutAction = layoutAction;
    this.textContent = textContent;
    this.textLabel = textLabel;
    this.textExtra = textExtra;
  }

  /**
   * Left to subclasses, which decide how a new item reaches the views. Null is accepted, so
   * implementations must cope with a missing item.
   */
  public abstract void setViewModel(@Nullable ColumnItem viewModel);

  @Nullable
  public ColumnItem getViewModel() {
    return mViewModel;
  }
}

/*
 * Declares a data-binding class with a MarqueeTextView and a title TextView, holding a
 * ColumnItem.Item variable that subclasses set through the abstract setItem.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.ColumnItem;
import com.gh.zqzs.common.widget.MarqueeTextView;

/**
 *
 *         column 的跑马灯类型
 * **/
public abstract class MarqueeItemBinding extends ViewDataBinding {
  public final MarqueeTextView marqueeText;

  public final TextView titleText;

  protected ColumnItem.Item mItem;

  protected MarqueeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeTextView marqueeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marqueeText = marqueeText;
    this.titleText = titleText;
  }

  public abstract void setItem(ColumnItem.Item item);

  /**
   * Returns mItem as stored, which is null before any item has been assigned.
   */
  @Nullable
  public ColumnItem.Item getItem() {
    return mItem;
  }
}

/*
 * Abstract data-binding base for a layout holding a Guideline, an ImageView and a
 * ConstraintLayout, plus a Voucher variable that concrete subclasses set by implementing setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.model2.Voucher;

public abstract class GuidelineItemBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final ImageView icon;

  /**
   * Stays null until subclass code stores a value; getItem only returns whatever is here.
   */
  protected Voucher mItem;

  public final ConstraintLayout root;

  protected GuidelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView icon, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.icon = icon;
    this.root = root;
  }

  public Voucher getItem() {
    return mItem;
  }

  public abstract void setItem(Voucher item);
}

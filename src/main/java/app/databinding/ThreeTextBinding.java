/*
 * Holds three TextViews for one GameEvent. The class declares neither a setter nor a getter for
 * mViewModel, so filling the event and pushing its values into the texts is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.GameEvent;

public abstract class ThreeTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Bindable event for the three texts. It stays null until a subclass or code in this package
   * assigns it.
   */
  @Bindable
  protected GameEvent mViewModel;

  protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textFirst, TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

}

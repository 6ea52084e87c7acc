/*
 * Holds the views of a set-password form: a title, a password field and a confirmation field, a
 * submit progress bar, and hint, error and action texts. It carries no bound data and no inflate
 * helpers. A subclass therefore provides the view instances through the protected constructor, and
 * ViewDataBinding manages the root and rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final AppCompatEditText editConfirm;

  @NonNull
  public final ProgressBar progressSubmit;

  @NonNull
  public final AppCompatTextView textHint;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textAction;

  protected EditPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textTitle, AppCompatEditText editPassword, AppCompatEditText editConfirm,
      ProgressBar progressSubmit, AppCompatTextView textHint, AppCompatTextView textError,
      AppCompatTextView textAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.editPassword = editPassword;
    this.editConfirm = editConfirm;
    this.progressSubmit = progressSubmit;
    this.textHint = textHint;
    this.textError = textError;
    this.textAction = textAction;
  }

}

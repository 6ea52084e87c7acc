/*
 * Abstract data-binding class for a dialog layout. It holds a root ConstraintLayout, an included
 * game-icon binding, title, content, OK and cancel text views, three extra text views, and a
 * GameInfo value that a subclass sets through setGameInfo. The static inflate overloads load
 * R.layout.dialog_exchange_dorsania_success through ViewDataBinding.inflateInternal and return its
 * binding typed as this class; the shorter overload supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.view.game.changeGame.record.GameInfo;

/**
 * Abstract base for the dorsania exchange success dialog layout. It holds the views, and a subclass
 * supplies setGameInfo and the binding pass.
 */
public abstract class DialogExchangeDorsaniaSuccessBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final PieceGameIconBinding includedPiece;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExtra1;

  @NonNull
  public final TextView tvExtra2;

  @NonNull
  public final TextView tvExtra3;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the value that the subclass's setGameInfo stores; getGameInfo returns it, and it is null
   * until set.
   */
  protected GameInfo mGameInfo;

  /**
   * Stores each view exactly as given. The parameter order (title, content, ok, cancel, extras)
   * differs from the field order, so callers must follow this signature rather than the
   * declarations.
   */
  protected DialogExchangeDorsaniaSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, PieceGameIconBinding includedPiece,
      TextView tvTitle, TextView tvContent, TextView tvOk, TextView tvCancel, TextView tvExtra1,
      TextView tvExtra2, TextView tvExtra3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.includedPiece = includedPiece;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvCancel = tvCancel;
    this.tvExtra1 = tvExtra1;
    this.tvExtra2 = tvExtra2;
    this.tvExtra3 = tvExtra3;
  }

  public abstract void setGameInfo(@Nullable GameInfo gameInfo);

  @Nullable
  public GameInfo getGameInfo() {
    return mGameInfo;
  }

  @NonNull
  public static DialogExchangeDorsaniaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component from DataBindingUtil.getDefaultComponent() and defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeDorsaniaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_exchange_dorsania_success and returns its binding. attachToRoot is passed
    // through unchanged.
    return ViewDataBinding.<DialogExchangeDorsaniaSuccessBinding>inflateInternal(inflater, R.layout.dialog_exchange_dorsania_success, root, attachToRoot, component);
  }
}

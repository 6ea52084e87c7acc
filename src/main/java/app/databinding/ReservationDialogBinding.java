/*
 * Base data binding for the reservation notification dialog, exposing its title, the three
 * buttons, a divider and a game grid as final fields, plus one Game variable. The static inflate
 * methods go through ViewDataBinding.inflateInternal with the default binding component, which
 * builds the generated concrete subclass. setGame is abstract, and getGame returns mGame, which is
 * null until a subclass assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Game;
import com.beieryouxi.zqshouyou.R;

/**
 * Binds dialog_reservation_notification: one reserved game (game) or a grid of them (gameList).
 */
public abstract class ReservationDialogBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final TextView cancelButton;

  public final TextView confirmButton;

  public final TextView detailButton;

  public final RecyclerView gameList;

  public final TextView titleText;

  /**
   * Backing field for getGame, returned with no null check.
   */
  protected Game mGame;

  protected ReservationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, TextView cancelButton, TextView confirmButton, TextView detailButton,
      RecyclerView gameList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.detailButton = detailButton;
    this.gameList = gameList;
    this.titleText = titleText;
  }

  public Game getGame() {
    return mGame;
  }

  public abstract void setGame(Game game);

  public static ReservationDialogBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no parent and no layout params taken from
    // one.
    return inflate(inflater, null, false);
  }

  public static ReservationDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal is generic, so its result is typed as this class without a cast. root and
    // attachToRoot are forwarded unchanged, rather than attached by hand as in the view-binding
    // classes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reservation_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Wraps a single included game-icon piece as its only view and pairs it with a Game that
 * subclasses bind through setViewModel. No getter is declared, so the game is reachable only
 * through mViewModel in subclasses or this package.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.Game;

public abstract class ItemBinding2 extends ViewDataBinding {
  @NonNull
  public final PieceGameIconBinding layoutContainer;

  @Bindable
  protected Game mViewModel;

  protected ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      PieceGameIconBinding layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  public abstract void setViewModel(@Nullable Game viewModel);
}

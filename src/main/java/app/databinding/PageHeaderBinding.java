/*
 * Holds a header built around an included game-icon piece, with an image and a text on each side,
 * plus the Game it displays. The class stores view references and nothing else. Subclasses
 * implement setViewModel to push a game into these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.Game;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;

public abstract class PageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final PieceGameIconBinding layoutContainer;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final CustomPainSizeTextView textLeft;

  @NonNull
  public final CustomPainSizeTextView textRight;

  @Bindable
  protected Game mViewModel;

  protected PageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PieceGameIconBinding layoutContainer, ImageView imageLeft, ImageView imageRight,
      CustomPainSizeTextView textLeft, CustomPainSizeTextView textRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  /**
   * Null is accepted, so implementations must handle a missing game.
   */
  public abstract void setViewModel(@Nullable Game viewModel);
}

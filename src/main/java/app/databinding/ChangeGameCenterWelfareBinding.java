/*
 * Holds the views of a game row: an icon, an included status-icon piece, title, subtitle, size, a
 * tag row and a welfare strip above a divider, plus the GameInfo it displays. The three-argument
 * inflate forwards to the deprecated overload with the default binding component. That overload
 * inflates item_change_game_center_welfare against the given parent. Subclasses implement
 * setGameInfo, while getGameInfo returns mGameInfo as it stands, null until assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.layout.ShrinkWrapLinearLayout;
import com.gh.zqzs.view.game.changeGame.record.GameInfo;

public abstract class ChangeGameCenterWelfareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding for an included layout rather than a plain view, so the status piece's own
   * views are reached through this field's members.
   */
  @NonNull
  public final PieceGameIconBinding layoutStatus;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final ShrinkWrapLinearLayout layoutWelfare;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final CustomPainSizeTextView textSize;

  @NonNull
  public final TextView tvWelfare;

  @NonNull
  public final View viewDivider;

  /**
   * Bindable game record for the row. It stays null until something assigns it.
   */
  @Bindable
  protected GameInfo mGameInfo;

  protected ChangeGameCenterWelfareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, PieceGameIconBinding layoutStatus,
      ImageView imageIcon, LinearLayout layoutTags, ShrinkWrapLinearLayout layoutWelfare,
      TextView textTitle, TextView textSubtitle, CustomPainSizeTextView textSize,
      TextView tvWelfare, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.layoutStatus = layoutStatus;
    this.imageIcon = imageIcon;
    this.layoutTags = layoutTags;
    this.layoutWelfare = layoutWelfare;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textSize = textSize;
    this.tvWelfare = tvWelfare;
    this.viewDivider = viewDivider;
  }

  public abstract void setGameInfo(@Nullable GameInfo gameInfo);

  @Nullable
  public GameInfo getGameInfo() {
    return mGameInfo;
  }

  @NonNull
  public static ChangeGameCenterWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeGameCenterWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout resource being declared for this binding class.
    return (ChangeGameCenterWelfareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_change_game_center_welfare, root, attachToRoot, component);
  }
}

/*
 * Declares the view references and the bindable GameServer model for a row built from an icon
 * piece, name, size, tag and progress views. A concrete subclass supplies setViewModel and the
 * binding logic. This base only stores what its constructor is given and returns the current
 * model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.GameServer;

import com.gh.zqzs.common.widget.CircleProgressView;
import com.gh.zqzs.common.widget.ProgressView;

public abstract class GameProgressBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressView progressCircle;

  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final LinearLayout tagContainer;

  /**
   * Held as a nested binding for the included icon layout rather than as a plain view.
   */
  @NonNull
  public final PieceGameIconBinding pieceIcon;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final LinearLayout containerDownload;

  /**
   * Set by the subclass's setViewModel; it is null until then, and getViewModel returns it as is.
   */
  @Bindable
  protected GameServer mViewModel;

  protected GameProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleProgressView progressCircle, ProgressView progressBar, TextView tvName,
      RelativeLayout infoContainer, LinearLayout tagContainer, PieceGameIconBinding pieceIcon,
      TextView tvSize, TextView tvTag, LinearLayout containerDownload) {
    // The local field count tells the base how many observable fields this layout watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressCircle = progressCircle;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.infoContainer = infoContainer;
    this.tagContainer = tagContainer;
    this.pieceIcon = pieceIcon;
    this.tvSize = tvSize;
    this.tvTag = tvTag;
    this.containerDownload = containerDownload;
  }

  public abstract void setViewModel(@Nullable GameServer viewModel);

  @Nullable
  public GameServer getViewModel() {
    return mViewModel;
  }
}

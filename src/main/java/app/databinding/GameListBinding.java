/*
 * Holds the views of a game list card and the DailyMission it is bound to. The views are a
 * container, a title, a loading frame with a LoadingView, a cover image, three icon images in a
 * relative layout, a linear layout, a card wrapping a RecyclerView, and two text lines. The class
 * declares no setter or getter for mViewModel, so subclasses decide how the mission is filled and
 * shown. The constructor only stores view references after handing the root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.DailyMission;
import com.gh.zqzs.common.widget.LoadingView;

public abstract class GameListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageIconOne;

  @NonNull
  public final ImageView imageIconTwo;

  @NonNull
  public final ImageView imageIconThree;

  @NonNull
  public final RelativeLayout layoutRelative;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CardView cardList;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Bindable daily mission for this card. Being protected, it can be set only by subclasses or by
   * code in this package.
   */
  @Bindable
  protected DailyMission mViewModel;

  /**
   * Fourteen views are stored in the order they are passed. Several arguments share a type, so a
   * swapped pair would still compile and callers must match the positions exactly.
   */
  protected GameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, TextView textTitle, FrameLayout frameLoading, ImageView imageCover,
      ImageView imageIconOne, ImageView imageIconTwo, ImageView imageIconThree,
      RelativeLayout layoutRelative, LinearLayout layoutLinear, LoadingView loadingView,
      CardView cardList, RecyclerView recyclerList, TextView textFirst, TextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.textTitle = textTitle;
    this.frameLoading = frameLoading;
    this.imageCover = imageCover;
    this.imageIconOne = imageIconOne;
    this.imageIconTwo = imageIconTwo;
    this.imageIconThree = imageIconThree;
    this.layoutRelative = layoutRelative;
    this.layoutLinear = layoutLinear;
    this.loadingView = loadingView;
    this.cardList = cardList;
    this.recyclerList = recyclerList;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

}

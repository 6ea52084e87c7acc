/*
 * Shows a daily mission's progress. The model's progress count drives a progress bar and turns six
 * reward labels orange one by one, and the model's reward icon is loaded into an image.
 * executeBindings snapshots and clears a dirty mask under the instance lock and recomputes
 * everything when either of the low two bits is set. It then writes all views in one block. There
 * are no included layouts, so pending state is only this instance's own mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.DailyMission;
import app.util.BindingAdapters;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LoadingView;

public class LimitMissionBinding extends GameListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts. The id map fills slots 9 to 21, leaving slot 0 for the root and slots 1
    // to 8 for the views bound by expression.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_container, 9);
    sViewsWithIds.put(R.id.iv_top_bg, 10);
    sViewsWithIds.put(R.id.iv_back, 11);
    sViewsWithIds.put(R.id.limit_mission_container, 12);
    sViewsWithIds.put(R.id.fl_chest, 13);
    sViewsWithIds.put(R.id.iv_halo, 14);
    sViewsWithIds.put(R.id.progress_container, 15);
    sViewsWithIds.put(R.id.number_container, 16);
    sViewsWithIds.put(R.id.tv_time, 17);
    sViewsWithIds.put(R.id.tv_tips, 18);
    sViewsWithIds.put(R.id.recyclerview, 19);
    sViewsWithIds.put(R.id.pg_list_loading, 20);
    sViewsWithIds.put(R.id.container_error, 21);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final ProgressBar progressBar;
  @NonNull
  private final TextView tvReward1;
  @NonNull
  private final TextView tvReward2;
  @NonNull
  private final TextView tvReward3;
  @NonNull
  private final TextView tvReward4;
  @NonNull
  private final TextView tvReward5;
  @NonNull
  private final TextView tvReward6;

  /**
   * Starts with all bits set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1L;
  public LimitMissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private LimitMissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: the base observes no fields for this layout.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[9]
        , (TextView) bindings[21]
        , (FrameLayout) bindings[13]
        , (ImageView) bindings[11]
        , (ImageView) bindings[1]
        , (ImageView) bindings[14]
        , (ImageView) bindings[10]
        , (RelativeLayout) bindings[12]
        , (LinearLayout) bindings[16]
        , (LoadingView) bindings[20]
        , (CardView) bindings[15]
        , (RecyclerView) bindings[19]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        );
    this.imageIconOne.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.tvReward1 = (TextView) bindings[3];
    this.tvReward1.setTag(null);
    this.tvReward2 = (TextView) bindings[4];
    this.tvReward2.setTag(null);
    this.tvReward3 = (TextView) bindings[5];
    this.tvReward3.setTag(null);
    this.tvReward4 = (TextView) bindings[6];
    this.tvReward4.setTag(null);
    this.tvReward5 = (TextView) bindings[7];
    this.tvReward5.setTag(null);
    this.tvReward6 = (TextView) bindings[8];
    this.tvReward6.setTag(null);
    this.setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // viewModel.rewardIcon
    java.lang.String viewModelRewardIcon = null;
    // With a null model the count stays 0 and the icon null, so the bar is set to 0 and every
    // reward label takes the subtitle color.
    DailyMission viewModel = mViewModel;
    // viewModel.finished
    int viewModelFinished = 0;
    int tvReward1TextColor = 0;
    int tvReward2TextColor = 0;
    int tvReward3TextColor = 0;
    int tvReward4TextColor = 0;
    int tvReward5TextColor = 0;
    int tvReward6TextColor = 0;

    // Mask 0x3 covers the two low bits. invalidateAll sets 0x2, so a full invalidation always
    // recomputes.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            // read viewModel.finished
            viewModelFinished = viewModel.getProgress();
            // read viewModel.rewardIcon
            viewModelRewardIcon = viewModel.getRewardIcon();
        }
        // read viewModel.finished > 0
        boolean viewModelFinishedGt0 = (viewModelFinished) > (0);
        // read viewModel.finished >= 4
        boolean viewModelFinishedGte4 = (viewModelFinished) >= (4);
        // read viewModel.finished >= 2
        boolean viewModelFinishedGte2 = (viewModelFinished) >= (2);
        // read viewModel.finished >= 5
        boolean viewModelFinishedGte5 = (viewModelFinished) >= (5);
        // read viewModel.finished >= 3
        boolean viewModelFinishedGte3 = (viewModelFinished) >= (3);
        // read viewModel.finished >= 1
        boolean viewModelFinishedGte1 = (viewModelFinished) >= (1);
      // These branch bits are OR-ed into the local copy only. The field was already cleared, so
      // they do not make another pass pending.
      if((dirtyFlags & 0x3L) != 0) {
        if(viewModelFinishedGt0) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(viewModelFinishedGte4) {
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x400L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(viewModelFinishedGte2) {
                dirtyFlags |= 0x2000L;
        }
        else {
                dirtyFlags |= 0x1000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(viewModelFinishedGte5) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(viewModelFinishedGte3) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(viewModelFinishedGte1) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
      }
        // read (viewModel.finished > 0) ? R.color.colorOrange : R.color.colorTextSubtitleDesc
        tvReward1TextColor = ((viewModelFinishedGt0) ? (getColorFromResource(tvReward1, R.color.colorOrange)) : (getColorFromResource(tvReward1, R.color.colorTextSubtitleDesc)));
        // read (viewModel.finished >= 4) ? R.color.colorOrange : R.color.colorTextSubtitleDesc
        tvReward5TextColor = ((viewModelFinishedGte4) ? (getColorFromResource(tvReward5, R.color.colorOrange)) : (getColorFromResource(tvReward5, R.color.colorTextSubtitleDesc)));
        // read (viewModel.finished >= 2) ? R.color.colorOrange : R.color.colorTextSubtitleDesc
        tvReward3TextColor = ((viewModelFinishedGte2) ? (getColorFromResource(tvReward3, R.color.colorOrange)) : (getColorFromResource(tvReward3, R.color.colorTextSubtitleDesc)));
        // read (viewModel.finished >= 5) ? R.color.colorOrange : R.color.colorTextSubtitleDesc
        tvReward6TextColor = ((viewModelFinishedGte5) ? (getColorFromResource(tvReward6, R.color.colorOrange)) : (getColorFromResource(tvReward6, R.color.colorTextSubtitleDesc)));
        // read (viewModel.finished >= 3) ? R.color.colorOrange : R.color.colorTextSubtitleDesc
        tvReward4TextColor = ((viewModelFinishedGte3) ? (getColorFromResource(tvReward4, R.color.colorOrange)) : (getColorFromResource(tvReward4, R.color.colorTextSubtitleDesc)));
        // read (viewModel.finished >= 1) ? R.color.colorOrange : R.color.colorTextSubtitleDesc
        tvReward2TextColor = ((viewModelFinishedGte1) ? (getColorFromResource(tvReward2, R.color.colorOrange)) : (getColorFromResource(tvReward2, R.color.colorTextSubtitleDesc)));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.loadImage(this.imageIconOne, viewModelRewardIcon);
      // The bar is given the raw count, not a percentage.
      this.progressBar.setProgress(viewModelFinished);
      this.tvReward1.setTextColor(tvReward1TextColor);
      this.tvReward2.setTextColor(tvReward2TextColor);
      this.tvReward3.setTextColor(tvReward3TextColor);
      this.tvReward4.setTextColor(tvReward4TextColor);
      this.tvReward5.setTextColor(tvReward5TextColor);
      this.tvReward6.setTextColor(tvReward6TextColor);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // No child bindings here, so this mask alone decides.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the whole mask with 0x2, which falls inside the 0x3 test and triggers a full
        // recompute.
        dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }
}

/*
 * Binds a DailyMission and a nullable Boolean reward flag to a daily-mission row. executeBindings
 * snapshots and clears the dirty flags, then works out two groups under separate masks. Mask 0x5
 * drives the progress container's visibility from the reward flag. Mask 0x6 drives the icon,
 * texts, progress bar and status views from the mission. Bit 0x4, set by invalidateAll, is in both
 * masks, so invalidation rebinds everything; there is no included layout to forward to.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageBindingAdapters;
import app.model2.DailyMission;

import com.beieryouxi.zqshouyou.R;
import com.google.android.material.imageview.ShapeableImageView;

public class DailyMissionItemBinding extends DailyMissionBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.vp_one, 12);
    sViewsWithIds.put(R.id.attain_status, 13);
  }
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final ShapeableImageView icon;
  @NonNull
  private final LinearLayout deviceFinishContainer;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final TextView integralText;
  @NonNull
  private final TextView experienceText;
  @NonNull
  private final LinearLayout progressContainer;
  @NonNull
  private final TextView progressText;
  @NonNull
  private final TextView progressTotal;

  public DailyMissionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: the root at 0, bound views at 1 to 11, and the two id-only views at 12 and
    // 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DailyMissionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[9]
      , (android.widget.ProgressBar) bindings[6]
      , (android.widget.TextView) bindings[10]
      , (android.widget.LinearLayout) bindings[12]
      );
    this.attainStatus.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.icon = (ShapeableImageView) bindings[1];
    this.icon.setTag(null);
    // The device-finish container takes slot 11, the last expression slot before the id-only
    // views.
    this.deviceFinishContainer = (android.widget.LinearLayout) bindings[11];
    this.deviceFinishContainer.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.integralText = (TextView) bindings[3];
    this.integralText.setTag(null);
    this.experienceText = (TextView) bindings[4];
    this.experienceText.setTag(null);
    this.progressContainer = (android.widget.LinearLayout) bindings[5];
    this.progressContainer.setTag(null);
    this.progressText = (TextView) bindings[7];
    this.progressText.setTag(null);
    this.progressTotal = (TextView) bindings[8];
    this.progressTotal.setTag(null);
    this.progressBar.setTag(null);
    this.doingStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into locals so the whole pass uses one consistent pair of values even if a setter
    // runs meanwhile.
    Boolean deviceBeenRewarded = this.deviceBeenRewarded;
    DailyMission dailyMissionData = this.dailyMissionData;
    long rewardedFlags = dirtyFlags & 0x5L;
    int progressContainerVisibility;
    if (rewardedFlags != 0) {
      // safeUnbox turns a null Boolean into false, so an unset flag hides the progress container.
      boolean rewarded = ViewDataBinding.safeUnbox(deviceBeenRewarded);
      if (rewardedFlags != 0) {
        dirtyFlags |= rewarded ? 0x40L : 0x20L;
      }
      if (!rewarded) {
        progressContainerVisibility = View.GONE;
      } else {
        progressContainerVisibility = View.VISIBLE;
      }
    } else {
      // Unused default; the progress container is written only under the same 0x5 mask.
      progressContainerVisibility = 0;
    }
    long missionFlags = dirtyFlags & 0x6L;
    String target;
    int total;
    boolean targetFinish;
    int attainVisibility;
    String progressString;
    String iconUrl;
    String name;
    int progress;
    int doingVisibility;
    int experienceVisibility;
    String experience;
    String integral;
    String totalString;
    if (missionFlags != 0) {
      int missionExperience;
      int score;
      // A null mission gives a null target and zero counts, which hides the experience text and
      // all status views.
      if (dailyMissionData != null) {
        missionExperience = dailyMissionData.getExperience();
        iconUrl = dailyMissionData.getIcon();
        total = dailyMissionData.getTotal();
        name = dailyMissionData.getName();
        progress = dailyMissionData.getProgress();
        score = dailyMissionData.getScore();
        target = dailyMissionData.getTarget();
      } else {
        target = null;
        iconUrl = null;
        name = null;
        total = 0;
        missionExperience = 0;
        progress = 0;
        score = 0;
      }
      // Experience text is shown only for a positive value; 0 leaves it GONE.
      boolean hasExperience = missionExperience > 0;
      String experienceString = String.valueOf(missionExperience);
      // The counter is split across two views, e.g. progress 3 and total 5 show "3" and "/5".
      totalString = "/" + total;
      progressString = String.valueOf(progress);
      String scoreString = String.valueOf(score);
      if (missionFlags != 0) {
        dirtyFlags |= hasExperience ? 0x100L : 0x80L;
      }
      boolean targetAttain;
      boolean targetDoing;
      // Exact, case-sensitive matches against fixed strings; a null or any other target leaves all
      // three false.
      if (target != null) {
        targetFinish = target.equals("finish");
        targetAttain = target.equals("attain");
        targetDoing = target.equals("doing");
      } else {
        targetFinish = false;
        targetAttain = false;
        targetDoing = false;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (targetFinish) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
      if ((dirtyFlags & 0x6L) != 0) {
        dirtyFlags |= targetAttain ? 0x4000L : 0x2000L;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        dirtyFlags |= targetDoing ? 0x1000L : 0x800L;
      }
      experienceVisibility = hasExperience ? View.VISIBLE : View.GONE;
      // Experience text is the separator, "+", the number and a resource suffix; 10 gives the
      // separator, then "+10", then the suffix.
      String experiencePrefix = "\uff0c+" + experienceString;
      String integralPrefix = "+" + scoreString;
      attainVisibility = targetAttain ? View.VISIBLE : View.GONE;
      doingVisibility = targetDoing ? View.VISIBLE : View.GONE;
      experience = experiencePrefix + experienceText.getResources().getString(R.string.item_daily_mission_experience);
      // Score 20 gives "+20" followed by the integral resource string.
      integral = integralPrefix + integralText.getResources().getString(R.string.item_daily_mission_integral);
    } else {
      target = null;
      iconUrl = null;
      totalString = null;
      integral = null;
      name = null;
      progressString = null;
      attainVisibility = 0;
      total = 0;
      experienceVisibility = 0;
      targetFinish = false;
      doingVisibility = 0;
      progress = 0;
      experience = null;
    }
    // "device_finish" is only checked when the target is not "finish"
    boolean showDeviceFinish;
    // Bit 0x200 is set above only when the target is not "finish", and target is null whenever the
    // mission block was skipped, so both paths end at false.
    if ((dirtyFlags & 0x200L) != 0 && target != null) {
      showDeviceFinish = target.equals("device_finish");
    } else {
      showDeviceFinish = false;
    }
    long finishFlags = dirtyFlags & 0x6L;
    int deviceFinishVisibility;
    if (finishFlags != 0) {
      // "finish" forces the container visible, so it shows for both "finish" and "device_finish".
      if (targetFinish) {
        showDeviceFinish = true;
      }
      if (finishFlags != 0) {
        dirtyFlags |= showDeviceFinish ? 0x10L : 0x8L;
      }
      deviceFinishVisibility = showDeviceFinish ? View.VISIBLE : View.GONE;
    } else {
      deviceFinishVisibility = 0;
    }
    if ((0x6L & dirtyFlags) != 0) {
      this.attainStatus.setVisibility(attainVisibility);
      ImageBindingAdapters.loadImage(this.icon, iconUrl);
      this.deviceFinishContainer.setVisibility(deviceFinishVisibility);
      TextViewBindingAdapter.setText(this.titleText, name);
      TextViewBindingAdapter.setText(this.integralText, integral);
      TextViewBindingAdapter.setText(this.experienceText, experience);
      this.experienceText.setVisibility(experienceVisibility);
      TextViewBindingAdapter.setText(this.progressText, progressString);
      TextViewBindingAdapter.setText(this.progressTotal, totalString);
      // The max is set first because setProgress clamps to the current max; the reverse order
      // could cut the progress short against the old max.
      this.progressBar.setMax(total);
      this.progressBar.setProgress(progress);
      this.doingStatus.setVisibility(doingVisibility);
    }
    // Reward-flag changes alone update only this view, without rewriting the mission views.
    if ((dirtyFlags & 0x5L) != 0) {
      this.progressContainer.setVisibility(progressContainerVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // No included bindings, so only this binding's own flags count.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x4 remains, and it falls inside both the 0x5 and 0x6 masks, so both groups
      // rebind.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Starts with all bits set until the constructor's invalidateAll narrows it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

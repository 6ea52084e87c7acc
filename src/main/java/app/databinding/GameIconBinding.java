/*
 * Keeps a game icon row in sync with a Game view model. setViewModel stores the model and marks it
 * dirty. executeBindings later reads the model's fields, derives display values and pushes them
 * into the icon piece, the tag image and three text views. A bit mask guarded by this instance's
 * lock records what changed: 0x2 means the model was replaced and 0x4 means everything must be
 * redrawn. The included icon piece is a child binding whose pending work is flushed and reported
 * together with this one's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model2.Game;
import app.util.BindingAdapters;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.data.Tag;

import java.util.List;

public class GameIconBinding extends PageHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven binding slots: the root at index 0, the included icon piece at 5, the dot image at 6,
    // and slots 1 to 4 for the views bound by expression.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"piece_game_icon"}, new int[] {5}, new int[] {R.layout.piece_game_icon});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_dot, 6);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView tvStatus;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
   */
  private long dirtyFlags = -1L;
  public GameIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private GameIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (PieceGameIconBinding) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (CustomPainSizeTextView) bindings[1]
        , (CustomPainSizeTextView) bindings[3]
        );
    this.setContainedBinding(layoutContainer);
    this.imageRight.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvStatus = (TextView) bindings[4];
    this.tvStatus.setTag(null);
    this.textLeft.setTag(null);
    this.textRight.setTag(null);
    this.setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
    @Override
    public void setViewModel(@Nullable Game ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
        // Bit 0x2 marks the model as replaced, and the lock keeps this write from racing the
        // snapshot-and-clear in executeBindings.
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(17);
      super.requestRebind();
    }
  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change made while the views are being
    // updated marks a fresh pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Game viewModel = mViewModel;
    Tag viewModelPeculiarityTag = null;
    java.lang.String viewModelPeculiarityTagIcon = null;
    java.lang.String viewModelCornerMark = null;
    List<Tag> viewModelPeculiarityTags = null;
    java.lang.String viewModelDisplayName = null;
    java.lang.String viewModelOriginalIcon = null;
    boolean viewModelVersionSuffixEmpty = false;
    java.lang.String viewModelIcon = null;
    java.lang.String viewModelVersionSuffix = null;
    int viewModelVersionSuffixEmptyViewGONEViewVISIBLE = 0;
    java.lang.String viewModelDisplayNameTrim = null;
    java.lang.String viewModelRelativeTime = null;

    // Mask 0x6 covers both a new model (0x2) and a full invalidation (0x4), so either one
    // recomputes every model-derived value.
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null model every value below stays null or false, so tvStatus stays VISIBLE.
        if (viewModel != null) {
        // read viewModel.peculiarityTags
        viewModelPeculiarityTags = viewModel.getPeculiarityTag();
        // read viewModel.displayName
        viewModelDisplayName = viewModel.getDisplayName();
        // read viewModel.originalIcon
        viewModelOriginalIcon = viewModel.getOriginalIcon();
        // read viewModel.cornerMark
        viewModelCornerMark = viewModel.getCornerMark();
        // read viewModel.icon
        viewModelIcon = viewModel.getIcon();
        // read viewModel.versionSuffix
        viewModelVersionSuffix = viewModel.getVersionSuffix();
        // read viewModel.relativeTime
        viewModelRelativeTime = viewModel.getRelativeTime();
    }
        // Only the first peculiarity tag is shown, and its icon is read further down only when
        // that tag is non-null.
        if (viewModelPeculiarityTags != null) {
            // read viewModel.peculiarityTags.get(0)
            viewModelPeculiarityTag = getFromList(viewModelPeculiarityTags, 0);
        }

        if(viewModelDisplayName!= null) {
            // read viewModel.displayName.trim()
            viewModelDisplayNameTrim = viewModelDisplayName.trim();
        }
        // The status view hides only for an empty suffix. A suffix of "" gives GONE, while a null
        // suffix leaves the flag false and the view VISIBLE with null text.
        if(viewModelVersionSuffix != null) {
            // read viewModel.versionSuffix.isEmpty()
            viewModelVersionSuffixEmpty = viewModelVersionSuffix.isEmpty();
        }
      if((dirtyFlags & 0x6L) != 0) {
        if(viewModelVersionSuffixEmpty) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }

        if (viewModelPeculiarityTag != null) {
            // read viewModel.peculiarityTags.get(0).icon
            viewModelPeculiarityTagIcon = viewModelPeculiarityTag.getIcon();
        }
        // read viewModel.versionSuffix.isEmpty() ? View.GONE : View.VISIBLE
        viewModelVersionSuffixEmptyViewGONEViewVISIBLE = ((viewModelVersionSuffixEmpty) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      layoutContainer.setCornerMark(viewModelCornerMark);
      layoutContainer.setIcon(viewModelIcon);
      layoutContainer.setOriginalIcon(viewModelOriginalIcon);
      BindingAdapters.loadImage(this.imageRight, viewModelPeculiarityTagIcon);
      BindingAdapters.bindTag(this.imageRight, viewModelPeculiarityTag);
      this.tvStatus.setVisibility(viewModelVersionSuffixEmptyViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.tvStatus, viewModelVersionSuffix);
      TextViewBindingAdapter.setText(this.textLeft, viewModelRelativeTime);
      TextViewBindingAdapter.setText(this.textRight, viewModelDisplayNameTrim);
    }
    // The corner radius depends on no model field, so it is set only on a full invalidation (0x4)
    // and not when just the model changes (0x2).
    if ((dirtyFlags & 0x4L) != 0) {
      layoutContainer.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius));
    }
    // Flushes the included icon piece after the setters above have run, so it draws with the
    // values just given.
    executeBindingsOn(layoutContainer);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (layoutContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than OR-ing into it, and also invalidates the included piece so
        // both redraw fully.
        dirtyFlags = 0x4L;
    }
    layoutContainer.invalidateAll();
    super.requestRebind();
  }
}

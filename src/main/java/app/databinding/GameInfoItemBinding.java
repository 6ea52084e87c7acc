/*
 * Binds a Game onto a game info row that contains an included game-icon binding, a tag icon, a
 * version-suffix subtitle and four links that call a permission-dialog click handler. setViewModel
 * marks bit 0x2 (setGame also ends up here), setClickHandler marks 0x20, and invalidateAll sets
 * 0x4 and also invalidates the included binding. executeBindings clears the flags under the lock,
 * pushes the corner mark, icons and radius into the included binding, attaches the listeners, and
 * runs the included binding's own pass last. hasPendingBindings also reports work still pending in
 * that included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.Game;

import com.beieryouxi.zqshouyou.R;

/**
 * Views from slots 1 and 3 to 11 go to the base class; this class keeps the root, the subtitle and
 * the four click views.
 */
public class GameInfoItemBinding extends GameInfoItemBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The root view (index 0) contains one include of piece_game_icon, and its binding lands in
    // slot 3.
    sIncludes.setIncludes(0,
        new String[]{"piece_game_icon"},
        new int[]{3},
        new int[]{R.layout.piece_game_icon});
    sViewsWithIds = new SparseIntArray();
    // Views that have ids but no expressions take slots 4 to 15.
    sViewsWithIds.put(R.id.tv_name, 4);
    // The game detail tab's views (slots 5 to 15).
    sViewsWithIds.put(R.id.download_button, 5);
    sViewsWithIds.put(R.id.play_button, 6);
    sViewsWithIds.put(R.id.reserve_button, 7);
    sViewsWithIds.put(R.id.ll_privacy, 8);
    sViewsWithIds.put(R.id.ll_privacy2, 9);
    sViewsWithIds.put(R.id.ll_age_tips, 10);
    sViewsWithIds.put(R.id.tv_age, 11);
    sViewsWithIds.put(R.id.tv_request_update, 12);
    sViewsWithIds.put(R.id.tv_see_permission_info, 13);
    sViewsWithIds.put(R.id.tv_see_privacy_policy, 14);
    sViewsWithIds.put(R.id.tv_see_privacy_policy2, 15);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView tvSubtitle;
  // The links that call the click handler: update request, permissions, both privacy links.
  private final View[] clickViews;
  // state
  private long mDirtyFlags = -1L;

  public GameInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots cover indices 0 to 15.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private GameInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 holds the included binding object rather than a View.
    super(bindingComponent, root, 1, (PieceGameIconBinding) bindings[3],
        (android.widget.ImageView) bindings[1],
        (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[4],
        (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
        (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9],
        (android.widget.LinearLayout) bindings[10], (TextView) bindings[11]
    );
    // Slots 12 to 15; the listener loop skips any of them that is null.
    this.clickViews = new View[]{(View) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[15]};
    // Makes this binding the container of the included icon binding.
    this.setContainedBinding(this.includedGameIcon);
    this.ivGameIcon.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvSubtitle = (android.widget.TextView) bindings[2];
    this.tvSubtitle.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with 0x4, so the first pass binds the game values, the icon
    // radius and the listeners.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable Game Game) {
    this.mViewModel = Game;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setGame(@Nullable Game game) {
    // mGame and mViewModel end up holding the same game; setViewModel supplies the 0x2 bit and the
    // rebind request.
    this.mGame = game;
    // The game detail tab binds the same game as the row's view model.
    setViewModel(game);
  }

  @Override
  public void setClickHandler(@Nullable app.gamedetail.GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized (this) {
      // Bit 0x20 is matched only by the 0x24 listener mask, and no property-change notification is
      // sent for the handler.
      mDirtyFlags |= 0x20L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included icon binding also counts, since its pass runs at the end of
    // this one.
    if (includedGameIcon.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // Invalidates the included binding too, so all of its values are rebound in the same pass.
    includedGameIcon.invalidateAll();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<com.gh.zqzs.data.Tag> javaUtilListPeculiarityTags = null;
    com.gh.zqzs.data.Tag appDataTag = null;
    app.model2.Game viewModel = this.mViewModel;
    java.lang.String viewModelOriginalIcon = null;
    int viewVisibility = 0;
    java.lang.String viewModelCornerMark = null;
    java.lang.String viewModelIcon = null;
    java.lang.String viewModelVersionSuffix = null;
    java.lang.String iconTagIcon = null;
    boolean versionSuffixEmpty = false;
    float substituteDimensionGame_icon_radiusGameIcon_radius = 0;

    if ((dirtyFlags & 0x6L) != 0) {

      // With a null game every local stays null: the icon binding receives null values and the tag
      // icon is hidden.
      if (viewModel != null) {
        // read viewModel.peculiarityTags
        javaUtilListPeculiarityTags = viewModel.getPeculiarityTag();
        // read viewModel.originalIcon
        viewModelOriginalIcon = viewModel.getOriginalIcon();
        // read viewModel.cornerMark
        viewModelCornerMark = viewModel.getCornerMark();
        // read viewModel.icon
        viewModelIcon = viewModel.getIcon();
        // read viewModel.versionSuffix
        viewModelVersionSuffix = viewModel.getVersionSuffix();
      }
      // read viewModel.peculiarityTags[0]
      appDataTag = ViewDataBinding.getFromList(javaUtilListPeculiarityTags, 0);
      // A null suffix leaves versionSuffixEmpty false, so the subtitle stays VISIBLE with null
      // text; "" hides it and "v2" shows it.
      if (viewModelVersionSuffix != null) {
        // read viewModel.versionSuffix.empty
        versionSuffixEmpty = viewModelVersionSuffix.isEmpty();
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (versionSuffixEmpty) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      // Only the first peculiarity tag is used. Its icon URL is loaded into ivGameIcon, and
      // whether the tag exists decides that view's visibility.
      if (appDataTag != null) {
        // read viewModel.peculiarityTags[0].icon
        iconTagIcon = appDataTag.getIcon();
      }
      // read viewModel.versionSuffix.empty ? View.GONE : View.VISIBLE
      viewVisibility = ((versionSuffixEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.includedGameIcon.setCornerMark(viewModelCornerMark);
      this.includedGameIcon.setIcon(viewModelIcon);
      this.includedGameIcon.setOriginalIcon(viewModelOriginalIcon);
      app.util.BindingAdapters.loadImageUrlResized(this.ivGameIcon, iconTagIcon);
      app.util.BindingAdapters.setVisibleIfNotEmpty(this.ivGameIcon, appDataTag);
      this.tvSubtitle.setVisibility(viewVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelVersionSuffix);
    }
    // The radius depends only on resources, so it is read on a full invalidate and not on every
    // game change.
    if ((dirtyFlags & 0x4L) != 0) {
      // read getRoot().getResources().getDimension(R.dimen.game_icon_radius)
      substituteDimensionGame_icon_radiusGameIcon_radius = getRoot().getResources().getDimension(R.dimen.game_icon_radius);
      this.includedGameIcon.setRadius(substituteDimensionGame_icon_radiusGameIcon_radius);
    }
    // 0x24 is the handler bit 0x20 or the invalidate bit 0x4. Each click view gets a method
    // reference bound to the handler read here, or no listener when the handler is null.
    if ((dirtyFlags & 0x24L) != 0) {
      final app.gamedetail.GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler handler = mClickHandler;
      for (View view : clickViews) {
        if (view != null) {
          view.setOnClickListener(handler == null ? null : handler::onClick);
        }
      }
    }
    // Runs the included binding's pending pass after the setters above, so the icon values apply
    // in this same pass.
    ViewDataBinding.executeBindingsOn(includedGameIcon);
  }
}

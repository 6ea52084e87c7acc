/*
 * Binds a ChangeQuavaRiaOutlay view model to a change-game list item that contains an included
 * game-icon piece. The constructor maps the layout's views into an 11-slot array, hands them to
 * the base class, clears their tags and calls invalidateAll. That sets dirty bit 0x4 and schedules
 * a rebind, while setViewModel sets bit 0x2. executeBindings reads the model and its GameInfo,
 * then writes text, visibility and time to the views whenever either bit is set. The included icon
 * binding is invalidated, checked for pending work and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.changegame2.ChangeQuavaRiaOutlay;
import app.time.TimeBindingAdapters;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.text.SuperTextView;
import com.gh.zqzs.view.game.changeGame.record.GameInfo;

public class ChangeGameItemBinding extends ChangeGameBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes.setIncludes(0, 
                new String[] {"piece_game_icon"},
                new int[] {7},
                new int[] {R.layout.piece_game_icon});
        // Views that have ids but no expressions get fixed slots 8 to 10 so mapBindings can put
        // them in the array.
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_divider, 8);
    sViewsWithIds.put(R.id.iv_type_icon, 9);
    sViewsWithIds.put(R.id.tv_show_detail, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull
  private final TextView labelText;
  @NonNull
  private final SuperTextView superText;

  public ChangeGameItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ChangeGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads a slot fixed by sIncludes, sViewsWithIds or the layout's own tags, so the
    // indices must stay in step with those tables.
    super(bindingComponent, root, 1
      , (PieceGameIconBinding) bindings[7]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[6]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[1]
      , (android.view.View) bindings[8]
      );
    // Registers the included binding as a child of this one, so it shares this binding's
    // lifecycle.
    setContainedBinding(this.pieceGameIcon);
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the layout used for slot lookup, now that mapBindings has consumed it.
    this.container.setTag(null);
    this.labelText = (android.widget.TextView) bindings[4];
    this.labelText.setTag(null);
    this.superText = (com.gh.zqzs.common.widget.text.SuperTextView) bindings[3];
    this.superText.setTag(null);
    this.titleText.setTag(null);
    this.tvDesc.setTag(null);
    this.outlayLabelText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only bit 0x4 remains; both masks in executeBindings include
        // 0x4, so a full rebind follows.
        mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, or its name, icon and radius would not refresh.
    pieceGameIcon.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending for this one.
    if (pieceGameIcon.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ChangeQuavaRiaOutlay ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks a new view model so executeBindings rewrites the model-derived views.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter that runs during binding sets fresh bits
      // and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChangeQuavaRiaOutlay viewModel = this.viewModel;
    long viewModelFlags = dirtyFlags & 0x6L;
    String viewModelSubTitle;
    String viewModelGameConsumption;
    int superTextVisibility;
    String outlayLabel;
    String viewModelGameTitle;
    long viewModelCreatedTime;
    String viewModelGameName;
    String viewModelTitle;
    String viewModelGameIconUrl;

    if (viewModelFlags != 0) {
      int viewModelChangeGamePoint;
      GameInfo viewModelGame;
      if (viewModel != null) {
        viewModelChangeGamePoint = viewModel.getChangeGamePoint();
        viewModelSubTitle = viewModel.getSubTitle();
        viewModelGame = viewModel.getGame();
        viewModelCreatedTime = viewModel.getCreatedTime();
        viewModelTitle = viewModel.getTitle();
      } else {
        // A null model yields nulls and zeros, so views are cleared and the outlay label ends in
        // "0".
        viewModelCreatedTime = 0L;
        viewModelTitle = null;
        viewModelChangeGamePoint = 0;
        viewModelSubTitle = null;
        viewModelGame = null;
      }
      // Resource string followed by the point count, e.g. a count of 30 gives the string plus
      // "30".
      outlayLabel = outlayLabelText.getResources().getString(R.string.item_change_game_outlay_label_minus) + viewModelChangeGamePoint;
      if (viewModelGame != null) {
        viewModelGameIconUrl = viewModelGame.getIcon();
        viewModelGameName = viewModelGame.getGameName();
        viewModelGameTitle = viewModelGame.getTitle();
        viewModelGameConsumption = viewModelGame.getConsumption();
      } else {
        viewModelGameName = null;
        viewModelGameTitle = null;
        viewModelGameConsumption = null;
        viewModelGameIconUrl = null;
      }
      // A null title counts as length 0, so both null and "" hide the label.
      boolean hasGameTitle = (viewModelGameTitle != null ? viewModelGameTitle.length() : 0) > 0;
      if (viewModelFlags != 0) {
        dirtyFlags |= hasGameTitle ? 0x10L : 0x8L;
      }
      // the label is only shown when the game has a non-empty title
      superTextVisibility = hasGameTitle ? View.VISIBLE : View.GONE;
    } else {
      viewModelCreatedTime = 0L;
      viewModelGameIconUrl = null;
      viewModelGameTitle = null;
      viewModelTitle = null;
      outlayLabel = null;
      // These defaults never reach the views, since the write block below uses the same 0x6 mask.
      superTextVisibility = 0;
      viewModelGameName = null;
      viewModelGameConsumption = null;
      viewModelSubTitle = null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.pieceGameIcon.setName(viewModelGameName);
      this.pieceGameIcon.setIcon(viewModelGameIconUrl);
      TextViewBindingAdapter.setText(this.superText, viewModelGameTitle);
      this.superText.setVisibility(superTextVisibility);
      TextViewBindingAdapter.setText(this.labelText, viewModelTitle);
      TextViewBindingAdapter.setText(this.titleText, viewModelSubTitle);
      TextViewBindingAdapter.setText(this.tvDesc, viewModelGameConsumption);
      TextViewBindingAdapter.setText(this.outlayLabelText, outlayLabel);
      // Passes the created time as is; it is 0L when the model is null.
      TimeBindingAdapters.Companion.setTime(this.countText, viewModelCreatedTime);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Runs only on bit 0x4, because the radius comes from a dimension resource and not from the
      // model.
      this.pieceGameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius_5));
    }
    // Flushes the included binding after its name, icon and radius have been set above.
    executeBindingsOn(pieceGameIcon);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

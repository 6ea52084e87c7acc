/*
 * Binds the home tab screen, whose only binding work happens in an included loading-view layout.
 * The constructor maps the screen's views into the base's fields. Its own rebind pass merely
 * clears its flags and flushes that included binding. invalidateAll and hasPendingBindings both
 * reach into the include, so the two redraw and report pending work together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.ControllableViewPager;
import com.gh.zqzs.common.widget.SlidingTabLayout;

public class MainTabBinding extends HomePageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen slots: the root at 0, the included loading view at 1, and ids mapped to slots 2 to
    // 14.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, new String[] {"piece_loading_view"}, new int[] {1}, new int[] {R.layout.piece_loading_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewpager, 2);
    sViewsWithIds.put(R.id.top_container, 3);
    sViewsWithIds.put(R.id.search_bar_container, 4);
    sViewsWithIds.put(R.id.container_search, 5);
    sViewsWithIds.put(R.id.et_search, 6);
    sViewsWithIds.put(R.id.btn_notice, 7);
    sViewsWithIds.put(R.id.iv_notice, 8);
    sViewsWithIds.put(R.id.notice_red_dot, 9);
    sViewsWithIds.put(R.id.btn_download, 10);
    sViewsWithIds.put(R.id.iv_download, 11);
    sViewsWithIds.put(R.id.download_red_dot, 12);
    sViewsWithIds.put(R.id.download_small_red_dot, 13);
    sViewsWithIds.put(R.id.tab_layout, 14);
  }

  /**
   * All bits are set at first; the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1L;
  public MainTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private MainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[7]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[6]
        , (ImageView) bindings[11]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (BaseLottieBinding) bindings[1]
        , (RelativeLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (SlidingTabLayout) bindings[14]
        , (LinearLayout) bindings[3]
        , (ControllableViewPager) bindings[2]
        );
    // Registers the included loading view as a child of this binding.
    this.setContainedBinding(includeBanner);
    this.layoutSearch.setTag(null);
    this.setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing of its own is bound, so the flags are just cleared before delegating.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(includeBanner);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending include makes this binding report pending as well.
    if (includeBanner.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // Invalidates the include too, so a full redraw here reaches the loading view.
    includeBanner.invalidateAll();
    super.requestRebind();
  }
}

/*
 * Data binding for activity_toolbar, which has no bound expressions. The constructor maps the
 * layout's views into an array using the indices in sViewsWithIds and keeps the app bar and
 * toolbar. It starts dirty, so one binding pass runs, and that pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.ToolbarView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of activity_toolbar: the app bar with its toolbar above the routed fragment's container. No
 * bound expressions.
 */
public class ActivityToolbarBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These are indices into the array that mapBindings fills: 0 is the root, 1 the app bar and 2
    // the toolbar. That is why 3 is passed as the count.
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final ToolbarView toolbar;

  /**
   * Starts at -1, with every bit set. invalidateAll then narrows it to one bit, and
   * executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;
  public ActivityToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.appBar = (AppBarLayout) bindings[1];
    this.toolbar = (ToolbarView) bindings[2];
    ((View) bindings[0]).setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivityToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityToolbarBinding) bind(component, view, R.layout.activity_toolbar);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction or any invalidateAll until executeBindings has run.
      return dirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    super.requestRebind();
  }
}

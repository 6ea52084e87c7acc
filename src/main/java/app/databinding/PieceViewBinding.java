/*
 * Binds a layout made of one root view with no includes, ids or expressions. The single slot holds
 * that root. The dirty mask only records whether a rebind was requested, since executeBindings has
 * nothing to push into the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PieceViewBinding extends SingleViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long dirtyFlags = -1L;
  public PieceViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PieceViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One slot, index 0, holds the root and is passed to the base as its only view; the base
    // observes no fields.
    super(bindingComponent, root, 0
        , (View) bindings[0]
        );
    this.rootView.setTag(null);
    this.setRootTag(root);
    // rebind dirty flags
    invalidateAll();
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
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used, and executeBindings clears it.
        dirtyFlags = 0x1L;
    }
    super.requestRebind();
  }
}

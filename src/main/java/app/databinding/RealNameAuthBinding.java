/*
 * Binds the real-name verification form: a status area with a result icon and text, an input area
 * with name and ID-card fields, a submit button and hint texts. No expressions are bound, so
 * executeBindings only clears the mask. The views are reached only through the fields passed to
 * the base.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

public class RealNameAuthBinding extends BindIdCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ten slots: the root LinearLayout at 0 and ids mapped to slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_container, 1);
    sViewsWithIds.put(R.id.iv_result, 2);
    sViewsWithIds.put(R.id.tv_result, 3);
    sViewsWithIds.put(R.id.input_container, 4);
    sViewsWithIds.put(R.id.tv_tips, 5);
    sViewsWithIds.put(R.id.real_name_et, 6);
    sViewsWithIds.put(R.id.id_card_et, 7);
    sViewsWithIds.put(R.id.submit_bt, 8);
    sViewsWithIds.put(R.id.tv_bottom_hint, 9);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits are set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1L;
  public RealNameAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private RealNameAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not the slot order: slot 7, the ID-card
    // field, comes first and slot 6, the name field, fourth.
    super(bindingComponent, root, 0
        , (EditText) bindings[7]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[2]
        , (EditText) bindings[6]
        , (LinearLayout) bindings[1]
        , (Button) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    // The root must be a LinearLayout, or this cast throws a ClassCastException.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
        dirtyFlags = 0x1L;
    }
    super.requestRebind();
  }
}

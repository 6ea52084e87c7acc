/*
 * Maps a share dialog layout into seven slots, passes six views to GameDialogHelper, and keeps
 * only the ConstraintLayout root. No variables or expressions are bound, so invalidateAll and
 * executeBindings only set and clear a single pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.auth.R;

public class ShareDialogBinding extends GameDialogHelper {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each of the six child views is placed by id in slots 1 to 6. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.iv_close_dialog, 2);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.content, 3);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.btn_share, 4);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.iv_icon, 5);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_desc, 6);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ShareDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: slot 4, 3, 2, 5, 1, then 6. Each
        // cast has to match the view at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. Any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}

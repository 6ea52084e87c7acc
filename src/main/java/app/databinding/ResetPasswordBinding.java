/*
 * Binds a reset-password screen whose views are located by id. A static table maps each id to a
 * slot in the array that mapBindings fills, and the constructor hands slots 1 to 6 to the
 * AbstractResetBinding constructor. The binding has no expressions, so executeBindings only clears
 * the flag that invalidateAll set. hasPendingBindings therefore reports true from construction
 * until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

public class ResetPasswordBinding extends AbstractResetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root, and the ids map to slots 1 to 6, which matches the size of 7
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.container_main, 3);
        sViewsWithIds.put(R.id.et_new_password, 4);
        sViewsWithIds.put(R.id.et_again_password, 5);
        sViewsWithIds.put(R.id.btn_reset, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout containerMain;

    public ResetPasswordBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: slots 6, 3, 5, 4, 1,
        // 2.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The root in slot 0 is kept privately. Its tag is cleared, and setRootTag then records
        // this binding on it.
        this.containerMain = (android.widget.LinearLayout) bindings[0];
        this.containerMain.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

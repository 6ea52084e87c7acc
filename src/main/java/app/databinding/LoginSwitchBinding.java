/*
 * Concrete data binding for the switch-login layout, which has no binding variables of its own.
 * The static tables place the root at slot 0, the included piece_switch_login binding at slot 1
 * and five views with ids at slots 2 to 6. The constructor passes them to BaseLoginBinding.
 * Rebinds only clear the dirty bits and forward the work to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.VerifyEditView;

public class LoginSwitchBinding extends BaseLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"piece_switch_login"},
            new int[] {1},
            new int[] {com.beieryouxi.zqshouyou.R.layout.piece_switch_login});
        sViewsWithIds = new SparseIntArray();
        // The title id comes from com.mobile.auth.R rather than from the app's own R class.
        sViewsWithIds.put(com.mobile.auth.R.id.title, 2);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.desc, 3);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.input, 4);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.code_button, 5);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.voice_verify_hint, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginSwitchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so changing
        // only one side assigns views to the wrong fields.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.gh.zqzs.common.widget.VerifyEditView) bindings[4]
            , (app.databinding.PieceSwitchLoginBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The root is kept privately here instead of being passed to the base class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.pieceSwitchLogin);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here, because no variables are read and the field only
                // signals pending work.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so both rebind together.
        pieceSwitchLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pieceSwitchLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing of its own to bind. Clearing the bits ends this binding's pending
            // state, and the included binding does the remaining work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(pieceSwitchLogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

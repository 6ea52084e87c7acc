/*
 * Holds the views of a password login form plus an included switch-login piece, with no variables
 * of its own to bind. The public constructor maps 15 slots from the root and the private one casts
 * them into the base class fields. Each rebind then only clears this binding's bit and runs the
 * included binding, which hasPendingBindings and invalidateAll also reach.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

public class LoginBinding extends FragmentLoginPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slot 0 is the root and holds the include, whose binding goes into slot 1. Views found by
        // id take slots 2 to 14, so the count is 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"piece_switch_login"},
            new int[] {1},
            new int[] {R.layout.piece_switch_login});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mobile.auth.R.id.title, 2);
        sViewsWithIds.put(R.id.username_input, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.username_input_line, 5);
        sViewsWithIds.put(R.id.password_input, 6);
        sViewsWithIds.put(R.id.password_status, 7);
        sViewsWithIds.put(R.id.password_input_line, 8);
        sViewsWithIds.put(R.id.privacy_container, 9);
        sViewsWithIds.put(R.id.privacy_check, 10);
        sViewsWithIds.put(R.id.privacy_hint, 11);
        sViewsWithIds.put(R.id.post_button, 12);
        sViewsWithIds.put(R.id.forget_account, 13);
        sViewsWithIds.put(R.id.forget_password, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x2; it only ever
     * marks that a rebind is due.
     */
    private long mDirtyFlags = -1;

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing here reads the flags, so clearing them is this binding's only work of its own
        // before the included binding runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(pieceSwitchLogin);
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
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 marks this binding pending. The included binding is
                // invalidated as well, so its views rebind in the same pass.
                mDirtyFlags = 0x2L;
        }
        pieceSwitchLogin.invalidateAll();
        requestRebind();
    }

    /**
     * Casts each mapped slot to the type of the matching base class field; the argument order
     * follows the base constructor's parameters, not the slot numbers.
     */
    private LoginBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root,@NonNull Object[] bindings){
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[8]
            , (com.gh.zqzs.common.widget.CheckableImageView) bindings[7]
            , (PieceSwitchLoginBinding) bindings[1]
            , (android.widget.CheckedTextView) bindings[12]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[5]
            );
        // initialize variable
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included piece's binding as a child of this one.
        setContainedBinding(this.pieceSwitchLogin);
        setRootTag(root);
        // initiate
        invalidateAll();
    }

}

/*
 * Binds fragment_login_code, whose root includes the piece_switch_login layout as a nested binding
 * next to six id-mapped views. The constructor maps eight slots: 0 is the root, 1 the nested
 * binding, and 2 to 7 the views. Every lifecycle call is forwarded to the nested binding.
 * invalidateAll also invalidates it, hasPendingBindings also asks it, and executeBindings runs its
 * pending work after clearing this binding's own flag. This binding has no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_login_code.
 */
public class FragmentLoginCodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, the same count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Records that the view in slot 0, the root, contains one include tagged
        // piece_switch_login. Its binding goes into slot 1, and its layout is
        // R.layout.piece_switch_login.
        sIncludes.setIncludes(0,
            new String[] {"piece_switch_login"},
            new int[] {1},
            new int[] {R.layout.piece_switch_login});
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views take slots 2 to 7 and must not reuse slot 1, which holds the
        // include.
        sViewsWithIds.put(R.id.clear_button, 2);
        sViewsWithIds.put(R.id.input, 3);
        sViewsWithIds.put(R.id.post_button, 4);
        sViewsWithIds.put(R.id.privacy_check, 5);
        sViewsWithIds.put(R.id.privacy_container, 6);
        sViewsWithIds.put(R.id.privacy_hint, 7);
    }

    @NonNull
    public final android.widget.ImageView clearButton;

    @NonNull
    public final android.widget.EditText input;

    @NonNull
    public final app.databinding.PieceSwitchLoginBinding pieceSwitchLogin;

    @NonNull
    public final android.widget.CheckedTextView postButton;

    @NonNull
    public final android.widget.CheckBox privacyCheck;

    @NonNull
    public final android.widget.LinearLayout privacyContainer;

    @NonNull
    public final android.widget.TextView privacyHint;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentLoginCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentLoginCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.clearButton = (android.widget.ImageView) bindings[2];
        this.input = (android.widget.EditText) bindings[3];
        // Slot 1 holds a binding object, not a View, because mapBindings creates the nested
        // binding for the include.
        this.pieceSwitchLogin = (app.databinding.PieceSwitchLoginBinding) bindings[1];
        this.postButton = (android.widget.CheckedTextView) bindings[4];
        this.privacyCheck = (android.widget.CheckBox) bindings[5];
        this.privacyContainer = (android.widget.LinearLayout) bindings[6];
        this.privacyHint = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the nested binding as contained in this one; it has to follow the assignment
        // of pieceSwitchLogin above.
        setContainedBinding(this.pieceSwitchLogin);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the nested binding too, so a full refresh also reaches the switch piece.
        pieceSwitchLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested binding is dirty, even if this binding's own
        // flag is clear.
        if (pieceSwitchLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings during this pass.
        executeBindingsOn(pieceSwitchLogin);
    }

    @NonNull
    public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_login_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

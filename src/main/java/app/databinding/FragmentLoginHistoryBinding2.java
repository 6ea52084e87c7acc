/*
 * Concrete binding for fragment_login_history that maps fourteen slots. The root is in 0, the
 * account container in 1, the two nested bindings in 2 and 3, and ten id-mapped views in 4 to 13.
 * It has no variables. Each lifecycle call is forwarded to both nested bindings in the same order,
 * history item first and then the switch piece. Its own state is a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_login_history.
 */
public class FragmentLoginHistoryBinding2 extends FragmentLoginHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The history account piece is included inside the view in slot 1, the account container,
        // and its binding goes into slot 2.
        sIncludes.setIncludes(1,
            new String[] {"piece_login_history_account_content"},
            new int[] {2},
            new int[] {R.layout.piece_login_history_account_content});
        // The switch-login piece is included directly in the root, slot 0, and its binding goes
        // into slot 3.
        sIncludes.setIncludes(0,
            new String[] {"piece_switch_login"},
            new int[] {3},
            new int[] {R.layout.piece_switch_login});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no id entry; the account container is reached through its include instead.
        sViewsWithIds.put(R.id.expand, 4);
        sViewsWithIds.put(R.id.input, 5);
        sViewsWithIds.put(R.id.password_toggle, 6);
        sViewsWithIds.put(R.id.forgot_password, 7);
        sViewsWithIds.put(R.id.forgot_password_divider, 8);
        sViewsWithIds.put(R.id.help_button, 9);
        sViewsWithIds.put(R.id.privacy_container, 10);
        sViewsWithIds.put(R.id.privacy_check, 11);
        sViewsWithIds.put(R.id.privacy_hint, 12);
        sViewsWithIds.put(R.id.post_button, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentLoginHistoryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentLoginHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 4,
        // expand, is the second view argument, and slot 13, the post button, is the tenth.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (app.databinding.PieceLoginHistoryAccountContentBinding) bindings[2]
            , (com.gh.zqzs.common.widget.CheckableImageView) bindings[6]
            , (app.databinding.PieceSwitchLoginBinding) bindings[3]
            , (android.widget.CheckedTextView) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, the account container is mapped without an id entry, and its tag is
        // cleared after mapping.
        this.accountContainer.setTag(null);
        // Both nested bindings are registered as contained in this one.
        setContainedBinding(this.loginHistoryItem);
        setContainedBinding(this.pieceSwitchLogin);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the history item and the switch piece, so a full refresh reaches both
        // included layouts.
        loginHistoryItem.invalidateAll();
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
        // Any dirty nested binding counts as pending work for the whole layout; the history item
        // is checked first.
        if (loginHistoryItem.hasPendingBindings()) {
            return true;
        }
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
        // Runs the history item's pending bindings before the switch piece's, within this pass.
        executeBindingsOn(loginHistoryItem);
        executeBindingsOn(pieceSwitchLogin);
    }
}

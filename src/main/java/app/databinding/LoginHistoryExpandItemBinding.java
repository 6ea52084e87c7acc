/*
 * Wraps a saved-account row whose content comes from an included
 * piece_login_history_account_content layout; this binding has no expressions of its own and only
 * drives the included binding. invalidateAll and hasPendingBindings both reach into accountInfo.
 * executeBindings clears its own flag and then runs the child's bindings, so refreshing this row
 * also refreshes the account content.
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
 * Binding of login_history_expand_item.
 */
public class LoginHistoryExpandItemBinding extends LoginHistoryItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes the account content layout, whose binding is placed in slot
        // 1; the delete button has an id and takes slot 2, giving the three slots sized above.
        sIncludes.setIncludes(0,
            new String[] {"piece_login_history_account_content"},
            new int[] {1},
            new int[] {R.layout.piece_login_history_account_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_button, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LoginHistoryExpandItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoginHistoryExpandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (app.databinding.PieceLoginHistoryAccountContentBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child so it follows this binding's lifecycle.
        setContainedBinding(this.accountInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child here means one call on the row refreshes the included content as
        // well.
        accountInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since only executeBindingsOn below
        // pushes it.
        if (accountInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(accountInfo);
    }
}

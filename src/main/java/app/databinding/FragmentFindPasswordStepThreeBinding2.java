/*
 * Concrete binding of fragment_find_password_step_three that fills the three view fields of
 * FragmentFindPasswordStepThreeBinding. It does this from the slots mapBindings assigns through
 * the id table. It keeps the root LinearLayout privately and tracks a pending-rebind flag. The
 * flag is set by invalidateAll, which schedules a pass, and cleared by executeBindings, which
 * binds no expressions.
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
 * Binding of fragment_find_password_step_three.
 */
public class FragmentFindPasswordStepThreeBinding2 extends FragmentFindPasswordStepThreeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are input 1, toggle_button 2 and post_button 3; slot 0 is the root, hence 4
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input, 1);
        sViewsWithIds.put(R.id.toggle_button, 2);
        sViewsWithIds.put(R.id.post_button, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Fully set until the constructor's invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentFindPasswordStepThreeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFindPasswordStepThreeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (input, postButton, toggleButton), so the
        // slots are read as 1, 3, 2 rather than in table order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.CheckedTextView) bindings[3]
            , (com.gh.zqzs.common.widget.CheckableImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the plain tag from the root view once mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding finds it.
        setRootTag(root);
        // Schedules the first pass from construction, leaving hasPendingBindings true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Clears the flag under the lock shared with invalidateAll; the pass does nothing else.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the three id'd views of fragment_find_password_step_four as direct fields of a
 * ViewDataBinding and tracks a pending-rebind flag. The constructor takes the views from the array
 * that mapBindings fills using the id table. invalidateAll sets the flag and schedules a pass, and
 * executeBindings, which binds no expressions, only clears it. Both inflate overloads go through
 * inflateInternal with the default binding component.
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
 * Binding of fragment_find_password_step_four.
 */
public class FragmentFindPasswordStepFourBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot values are input 1, visibility_toggle 2 and post_button 3. Slot 0 is the root, so
        // mapBindings is asked for 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input, 1);
        sViewsWithIds.put(R.id.visibility_toggle, 2);
        sViewsWithIds.put(R.id.post_button, 3);
    }

    @NonNull
    public final android.widget.EditText input;

    @NonNull
    public final android.widget.CheckedTextView postButton;

    @NonNull
    public final com.gh.zqzs.common.widget.CheckableImageView visibilityToggle;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll narrows the flag to a single pending bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentFindPasswordStepFourBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFindPasswordStepFourBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Indices follow the id table, not field order: postButton takes slot 3 even though it is
        // assigned second.
        this.input = (android.widget.EditText) bindings[1];
        this.postButton = (android.widget.CheckedTextView) bindings[3];
        this.visibilityToggle = (com.gh.zqzs.common.widget.CheckableImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view once mapping has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so that DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // until that pass runs.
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
        // Clearing under the same lock as invalidateAll keeps a concurrent invalidation from being
        // half-applied; after this, hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFindPasswordStepFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindPasswordStepFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's mapper for this layout id chooses the binding object that
        // inflateInternal returns; the default component comes from DataBindingUtil.
        return inflateInternal(inflater, R.layout.fragment_find_password_step_four, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

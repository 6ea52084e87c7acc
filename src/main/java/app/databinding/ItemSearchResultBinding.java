/*
 * Binds item_search_result, a layout with a single game-name text view found by id. Construction
 * maps the views once, tags the root with this binding and marks everything dirty. No variable is
 * bound, so executeBindings only consumes the dirty flags, and tvGameName is filled by callers.
 * The inflate helpers create the view and build the binding directly with the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_search_result: one game a voucher can be used in, its name with the keyword coloured.
 */
public class ItemSearchResultBinding extends ViewDataBinding {
    public final android.widget.TextView tvGameName;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns: slot 1 is tv_game_name and slot 0
     * is the root, hence the size of 2 passed below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_game_name, 1);
    }

    /**
     * The initial value has every bit set; the constructor's invalidateAll replaces it with 0x2
     * right away.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvGameName = (android.widget.TextView) bindings[1];

        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings false after the pass,
        // although no view is changed.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching so the binding is built on a detached view. The view is added
        // only when attachToRoot is true and root is non-null, so a null root with true just
        // returns an unattached view.
        View view = inflater.inflate(R.layout.item_search_result, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new ItemSearchResultBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

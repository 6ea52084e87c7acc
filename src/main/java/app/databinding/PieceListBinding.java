/*
 * Maps piece_list's root and its search_result_view container to fields, so callers can place
 * content into searchResultView. The layout binds no expressions, so a rebind only clears the
 * dirty mask. Instances come from inflate, or from bind on a view already inflated from this
 * layout; both use the default binding component.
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
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of piece_list: the list page (refresh, list, loading and error views) inside searchResultView.
 */
public class PieceListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout searchResultView;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers search_result_view for slot 1; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_result_view, 1);
    }

    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 marks everything dirty until the constructor resets it; hasPendingBindings reports true
     * while it is non-zero.
     */
    private long mDirtyFlags = -1L;

    public PieceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and searchResultView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PieceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchResultView = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The layout's single full-rebind bit.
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
        // Nothing is bound, so taking the mask only resets the pending state.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PieceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a view that has no parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.piece_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PieceListBinding bind(@NonNull View view) {
        // Looks up the binding of a view already inflated from piece_list; the cast relies on the
        // view coming from that layout.
        return (PieceListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.piece_list);
    }
}

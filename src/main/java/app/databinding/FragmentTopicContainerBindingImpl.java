/*
 * Maps the inflated topic container layout into view references and two child bindings. Every
 * invalidate, pending check and bind pass is relayed to those children. The constructor collects
 * all views into a six-slot array with mapBindings, casts the slots into fields, registers the
 * included bindings, and calls invalidateAll so the first frame binds. The binding has no
 * variables of its own, so a bind pass only clears its flag and executes the children.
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
 * Binding of fragment_topic_container.
 */
public class FragmentTopicContainerBindingImpl extends FragmentTopicContainerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds two includes: slot 4 gets the loading piece's binding and slot 5
        // gets the error piece's binding. Slots 1 to 3 are plain views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"piece_loading_view", "piece_list_error"}, new int[]{4, 5}, new int[]{R.layout.piece_loading_view, R.layout.piece_list_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    private final android.widget.FrameLayout m_contentContainer;
    private final com.gh.zqzs.common.widget.ToolbarView m_toolbar;
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentTopicContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentTopicContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (BaseLottieBinding) bindings[4]
                , (PieceListErrorBinding) bindings[5]);
        this.m_contentContainer = (android.widget.FrameLayout) bindings[1];
        this.m_toolbar = (com.gh.zqzs.common.widget.ToolbarView) bindings[3];
        // Marks the included bindings as contained by this one, so they take part in its
        // rebinding.
        setContainedBinding(this.pieceLoading);
        setContainedBinding(this.pieceError);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the layout tag that mapBindings used to find this view. setRootTag then stores
        // this binding on the root, so the view maps back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        pieceLoading.invalidateAll();
        pieceError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Its own flags are checked first, and the children decide only when those flags are
        // clear. The || stops at the first child that has work.
        return pieceLoading.hasPendingBindings() || pieceError.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(pieceLoading);
        executeBindingsOn(pieceError);
    }
}

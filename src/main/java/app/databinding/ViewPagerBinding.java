/*
 * Looks up a tab container, sliding tab layout, pager, error hint, loading view and error view
 * once at construction and passes them to the base binding. Since nothing is bound to data, a
 * rebind just clears a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

/**
 * A binding with no variables and no included layouts. It only holds typed references to views in
 * a 7-slot array: the root plus six id views.
 */
public class ViewPagerBinding extends ViewPagerBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_container, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.tv_error_hint, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.error_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1;
     * hasPendingBindings reports true while any bit is set.
     */
    private long mDirtyFlags = -1;

    public ViewPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No view reads the flags, so a pass only clears them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks this binding pending and schedules a pass that will just clear the mark.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Casts slots 1 to 6 to the base class field types. The order of arguments follows the base
     * constructor, not the slot numbers.
     */
    private ViewPagerBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root,@NonNull Object[] bindings){
        super(bindingComponent, root, 0
            , (com.gh.zqzs.common.widget.LoadingView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.gh.zqzs.common.widget.SlidingTabLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.gh.zqzs.common.widget.ControllableViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        // initialize variable
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // initiate
        invalidateAll();
    }

}

/*
 * Concrete binding for a shelf row with a name text and a delete icon. It has no bindable
 * variables: the two views are collected by id into slots 1 and 2 and passed to the base, and the
 * root LinearLayout is kept in slot 0. Because nothing is bound, executeBindings only clears the
 * dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

public class ShelfDeleteItemBinding extends ShelfDeleteItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_name, 1);
        viewsWithIds.put(R.id.iv_delete, 2);
    }

    public ShelfDeleteItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private ShelfDeleteItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 2 is iv_delete and slot 1 is tv_name, passed in the base constructor's order.
        super(bindingComponent, view, 0, (ImageView) objects[2]
                , (TextView) objects[1]
        );
        dirtyFlags = -1;
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag this binding uses. It marks a pass as pending so that
            // hasPendingBindings reports true until executeBindings runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a binding pass only clears the pending
            // flag.
            dirtyFlags = 0;
        }
    }

}

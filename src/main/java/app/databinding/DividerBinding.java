package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * item_divider: a divider line whose padding and thickness the holder sets.
 */
public abstract class DividerBinding extends ViewDataBinding {
    public final View divider;

    protected DividerBinding(Object bindingComponent, View root, int localFieldCount, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
    }
}

package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * piece_list_error: the error state a list shows in place of its content.
 */
public abstract class ErrorStateBinding extends ViewDataBinding {
    protected ErrorStateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

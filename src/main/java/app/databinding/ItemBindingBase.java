/*
 * Abstract ViewDataBinding base that keeps a public title TextView supplied by subclasses, plus a
 * protected ActivityInfo2 view model field for subclasses to fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model2.ActivityInfo2;

public abstract class ItemBindingBase extends ViewDataBinding {
    public final TextView titleView;

    protected ActivityInfo2 viewModel;

    protected ItemBindingBase(Object bindingComponent, View view, int localFieldCount,
                              TextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
    }
}

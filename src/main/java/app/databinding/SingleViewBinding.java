/*
 * Base for bindings whose layout is exposed through one view reference. Subclasses pass both the
 * root and that view to the protected constructor, and the final field keeps the view fixed for
 * the binding's lifetime.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * This class cannot be instantiated. Use the subclasses.
 */
public abstract class SingleViewBinding extends ViewDataBinding {

    @NonNull
    public final View rootView;

    protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View rootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
}

/*
 * Base data binding for a shelf row holding a name label and a delete icon; it only stores the two
 * views a subclass passes in and declares no bindable variable or inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A shelf entry with its name and a delete icon.
 */
public abstract class ShelfDeleteItemBindingBase extends ViewDataBinding {
    public final ImageView ivDelete;

    public final TextView tvName;

    protected ShelfDeleteItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                                         ImageView ivDelete, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.tvName = tvName;
    }
}

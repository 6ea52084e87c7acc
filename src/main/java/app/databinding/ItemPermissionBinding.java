/*
 * Abstract base binding for the item_permission_info layout that holds the name, description and
 * divider views and the bound Permission. A subclass decides how setPermission pushes the
 * permission's data into the views. The static inflate methods delegate to the data binding
 * library's inflateInternal, which inflates the layout and returns the binding created for it.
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
 * One permission row of the permission dialog.
 */
public abstract class ItemPermissionBinding extends ViewDataBinding {
    public final android.widget.TextView nameText;
    public final android.widget.TextView descText;
    public final View divider;
    @Bindable
    protected app.model2.Permission mPermission;

    protected ItemPermissionBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView nameText, android.widget.TextView descText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.descText = descText;
        this.divider = divider;
    }

    public abstract void setPermission(@Nullable app.model2.Permission permission);

    @Nullable
    public app.model2.Permission getPermission() {
        return mPermission;
    }

    @NonNull
    public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_permission_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

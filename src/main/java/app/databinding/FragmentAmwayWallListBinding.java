/*
 * Abstract binding type for the amway-wall list fragment, exposing its rules button. Every factory
 * here builds the concrete FragmentAmwayWallListBindingImpl directly. inflate creates the view
 * itself and then constructs the implementation on it. bind wraps an existing view with the
 * default or a given component.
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
 * Base of FragmentAmwayWallListBindingImpl (fragment_amway_wall_list): the views it binds and the variables it takes.
 */
public abstract class FragmentAmwayWallListBinding extends ViewDataBinding {
    public final android.widget.TextView rulesButton;

    protected FragmentAmwayWallListBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView rulesButton) {
        super(bindingComponent, root, localFieldCount);
        this.rulesButton = rulesButton;
    }


    @NonNull
    public static FragmentAmwayWallListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAmwayWallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout has no entry in the app's binder mapper, so its binding is made here.
        View view = inflater.inflate(R.layout.fragment_amway_wall_list, root, false);
        // Attaching needs both the flag and a non-null root; with a null root the flag is ignored
        // and the view stays unattached.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // Uses the app-wide default component, which may be null if none was set.
        return new FragmentAmwayWallListBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static FragmentAmwayWallListBinding bind(@NonNull View view) {
        // Same as the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAmwayWallListBinding bind(@NonNull View view, @Nullable Object component) {
        // The component must be a DataBindingComponent or null, or this cast throws
        // ClassCastException.
        return new FragmentAmwayWallListBindingImpl((DataBindingComponent) component, view);
    }
}

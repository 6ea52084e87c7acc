/*
 * Declares the views and the Game variable of the item_classify_game row, and leaves setGame to
 * ItemClassifyGameBindingImpl. Both inflate and bind build an ItemClassifyGameBindingImpl directly
 * instead of asking DataBindingUtil to resolve the layout. The subclass keeps the dirty flags and
 * writes mGame's name into tvName.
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
 * Base of ItemClassifyGameBindingImpl (item_classify_game): the views it binds and the variables it takes.
 */
public abstract class ItemClassifyGameBinding extends ViewDataBinding {
    public final android.widget.TextView tvName;
    @Bindable
    protected app.model2.Game mGame;

    protected ItemClassifyGameBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
    }

    public abstract void setGame(@Nullable app.model2.Game game);

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    @NonNull
    public static ItemClassifyGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassifyGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout has no entry in the app's binder mapper, so its binding is made here.
        View view = inflater.inflate(R.layout.item_classify_game, root, false);
        // The view is added only when asked and a root exists, so a null root with attachToRoot
        // true just returns an unattached binding.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // Builds the concrete binding straight from the inflated view with the default component.
        return new ItemClassifyGameBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ItemClassifyGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassifyGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is cast to DataBindingComponent, so a non-null object of any other type
        // throws ClassCastException.
        return new ItemClassifyGameBindingImpl((DataBindingComponent) component, view);
    }
}

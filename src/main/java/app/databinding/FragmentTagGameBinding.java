/*
 * Abstract base for the tag game layout binding: it holds the four views the layout exposes and
 * supplies the static factories. inflate and bind go through the data binding framework with the
 * layout id fragment_tag_game, which chooses the concrete binding class for that layout. The cast
 * in bind therefore assumes that class extends this one.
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
 * Base of FragmentTagGameBinding2 (fragment_tag_game): the views it binds and the variables it takes.
 */
public abstract class FragmentTagGameBinding extends ViewDataBinding {
    public final android.widget.TextView hotTab;
    public final android.widget.TextView newTab;
    public final android.widget.CheckedTextView filterToggle;
    public final com.gh.zqzs.common.widget.GameFilterView filterView;

    /**
     * Subclasses pass views they have already cast. localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected FragmentTagGameBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView hotTab, android.widget.TextView newTab, android.widget.CheckedTextView filterToggle, com.gh.zqzs.common.widget.GameFilterView filterView) {
        super(bindingComponent, root, localFieldCount);
        this.hotTab = hotTab;
        this.newTab = newTab;
        this.filterToggle = filterToggle;
        this.filterView = filterView;
    }


    @NonNull
    public static FragmentTagGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTagGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so the framework picks the concrete class for
        // fragment_tag_game.
        return inflateInternal(inflater, R.layout.fragment_tag_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTagGameBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTagGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The framework returns a ViewDataBinding for the layout; the cast succeeds only when that
        // binding is a subclass of this class.
        return (FragmentTagGameBinding) bind(component, view, R.layout.fragment_tag_game);
    }
}

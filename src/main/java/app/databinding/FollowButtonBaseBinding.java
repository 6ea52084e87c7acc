/*
 * Abstract base of FollowButtonBinding. It holds the follow-button TextView and the bindable Fans
 * view model, which subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.Fans;

/**
 * Base of FollowButtonBinding: the views it binds and the variables it takes.
 */
public abstract class FollowButtonBaseBinding extends ViewDataBinding {
    public final TextView followButton;
    /**
     * Stored by the subclass in setViewModel and returned unchanged by getViewModel; it is null
     * until set.
     */
    @Bindable
    protected Fans viewModel;

    protected FollowButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView followButton) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
    }

    public abstract void setViewModel(@Nullable Fans viewModel);

    @Nullable
    public Fans getViewModel() {
        return viewModel;
    }
}

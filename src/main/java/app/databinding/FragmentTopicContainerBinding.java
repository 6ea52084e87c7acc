/*
 * Declares the views and included bindings that the topic container layout exposes, and creates
 * that binding from a layout inflater. A concrete subclass fills the three final fields through
 * the protected constructor. inflate creates the view tree, attaches it when asked, then hands the
 * view to the subclass, which maps and binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Base of FragmentTopicContainerBindingImpl (fragment_topic_container): the views it binds and the variables it takes.
 */
public abstract class FragmentTopicContainerBinding extends ViewDataBinding {
    public final android.widget.LinearLayout toolbarContainer;
    public final BaseLottieBinding pieceLoading;
    public final PieceListErrorBinding pieceError;

    /**
     * Only subclasses call this, passing the views they found. localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected FragmentTopicContainerBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout toolbarContainer, BaseLottieBinding pieceLoading, PieceListErrorBinding pieceError) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarContainer = toolbarContainer;
        this.pieceLoading = pieceLoading;
        this.pieceError = pieceError;
    }

    @NonNull
    public static FragmentTopicContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container supplies layout params for the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout has no entry in the app's binder mapper, so its binding is made here.
        View view = inflater.inflate(R.layout.fragment_topic_container, root, false);
        // The view is inflated with attachToRoot false, so the parent only supplies layout params.
        // It is added by hand only when attaching is asked for and a parent exists, so a null root
        // never reaches addView.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentTopicContainerBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}

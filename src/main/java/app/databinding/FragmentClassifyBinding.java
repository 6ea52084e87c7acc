/*
 * Abstract data binding for fragment_classify that holds thirteen view fields, among them an app
 * bar, three recycler views, sort texts, filter anchors and a filter panel. The fields arrive as
 * constructor arguments from a subclass, so this class does no lookups of its own. Both inflate
 * overloads inflate the layout and hand the view to FragmentClassifyBindingImpl with the default
 * component. bind does the same for a view that is already inflated.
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
 * Base of FragmentClassifyBindingImpl (fragment_classify): the views it binds and the variables it takes.
 */
public abstract class FragmentClassifyBinding extends ViewDataBinding {
    /**
     * Each field is assigned once by the protected constructor and is never reassigned.
     */
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.recyclerview.widget.RecyclerView topClassifyList;
    public final android.widget.TextView sortHot;
    public final android.widget.TextView sortNew;
    public final android.widget.CheckedTextView filterAnchor;
    public final androidx.recyclerview.widget.RecyclerView gameRecyclerView;
    public final android.widget.LinearLayout collapsedFilterBar;
    public final android.widget.TextView filterSummaryText;
    public final android.widget.LinearLayout filterPanel;
    public final androidx.recyclerview.widget.RecyclerView bottomClassifyList;
    public final android.widget.TextView sortHotScreen;
    public final android.widget.TextView sortNewScreen;
    public final android.widget.CheckedTextView filterScreenAnchor;

    /**
     * localFieldCount is passed straight through to ViewDataBinding; the views come in already
     * resolved.
     */
    protected FragmentClassifyBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, androidx.recyclerview.widget.RecyclerView topClassifyList, android.widget.TextView sortHot, android.widget.TextView sortNew, android.widget.CheckedTextView filterAnchor, androidx.recyclerview.widget.RecyclerView gameRecyclerView, android.widget.LinearLayout collapsedFilterBar, android.widget.TextView filterSummaryText, android.widget.LinearLayout filterPanel, androidx.recyclerview.widget.RecyclerView bottomClassifyList, android.widget.TextView sortHotScreen, android.widget.TextView sortNewScreen, android.widget.CheckedTextView filterScreenAnchor) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.topClassifyList = topClassifyList;
        this.sortHot = sortHot;
        this.sortNew = sortNew;
        this.filterAnchor = filterAnchor;
        this.gameRecyclerView = gameRecyclerView;
        this.collapsedFilterBar = collapsedFilterBar;
        this.filterSummaryText = filterSummaryText;
        this.filterPanel = filterPanel;
        this.bottomClassifyList = bottomClassifyList;
        this.sortHotScreen = sortHotScreen;
        this.sortNewScreen = sortNewScreen;
        this.filterScreenAnchor = filterScreenAnchor;
    }


    @NonNull
    public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout has no entry in the app's binder mapper, so its binding is made here.
        View view = inflater.inflate(R.layout.fragment_classify, root, false);
        // Attaching happens only when asked and when a root exists; a null root with attachToRoot
        // true returns a detached view.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // The binding is built directly from the inflated view with the default
        // DataBindingComponent.
        return new FragmentClassifyBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static FragmentClassifyBinding bind(@NonNull View view) {
        // This uses the default DataBindingComponent, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is typed Object in the signature and cast here, so any value other than
        // null or a DataBindingComponent throws ClassCastException.
        return new FragmentClassifyBindingImpl((DataBindingComponent) component, view);
    }
}

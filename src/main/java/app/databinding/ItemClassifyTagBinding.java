/*
 * Holds the tag name text and close icon of one classification tag chip, whose root is a
 * CheckableRelativeLayout. The binding has no data variable. The constructor maps the views into
 * an array and invalidates once, but executeBindings only takes and clears the flags, so callers
 * set the text and icon through the public fields. inflate and bind construct this class directly
 * instead of going through DataBindingUtil's lookup.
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
 * Binding of item_classify_tag.
 */
public class ItemClassifyTagBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tag_name, 1);
        sViewsWithIds.put(R.id.close_button, 2);
    }

    /**
     * Comes from the view with id tv_tag_name.
     */
    public final android.widget.TextView tagName;
    public final android.widget.ImageView closeButton;

    private long mDirtyFlags = -1L;

    public ItemClassifyTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 3 holds the root in slot 0 and the two mapped views in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemClassifyTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tagName = (android.widget.TextView) bindings[1];
        this.closeButton = (android.widget.ImageView) bindings[2];
        ((com.gh.zqzs.common.widget.CheckableRelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only flag this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared so hasPendingBindings turns false. Nothing else follows because
        // the layout binds no variables.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }


    @NonNull
    public static ItemClassifyTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassifyTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout has no entry in the app's binder mapper, so its binding is made here.
        View view = inflater.inflate(R.layout.item_classify_tag, root, false);
        // Adds the view only when asked and a root exists. A null root with attachToRoot true
        // returns an unattached binding.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new ItemClassifyTagBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static ItemClassifyTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassifyTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is cast to DataBindingComponent, so a non-null object of any other type
        // throws ClassCastException.
        return new ItemClassifyTagBinding((DataBindingComponent) component, view);
    }
}

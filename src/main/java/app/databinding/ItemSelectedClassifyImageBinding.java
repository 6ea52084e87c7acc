/*
 * Binds item_selected_classify_image, a LinearLayout holding an image view and a name text, to a
 * ClassifyView item. setItem stores the item, sets dirty bit 0x1 and asks the base class for a
 * rebind. executeBindings later writes the item's name into tvName and touches no other view.
 * Static inflate and bind helpers go through the base class with the default binding component
 * unless a component is passed.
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
 * Binding of item_selected_classify_image.
 */
public class ItemSelectedClassifyImageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings: 1 for the image, 2 for the name, 0 for
        // the root, so the count passed is 3.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public final android.widget.ImageView imageView;
    public final android.widget.TextView tvName;
    @Bindable
    protected app.model2.ClassifyView mItem;
    private long mDirtyFlags = -1L;

    public ItemSelectedClassifyImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSelectedClassifyImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, one above setItem's 0x1; either being set keeps
            // hasPendingBindings true.
            mDirtyFlags = 0x2L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The dirty flags are read but not tested, so every rebind rewrites the name. With a null
        // item, tvName keeps whatever text it last had.
        if (mItem != null) {
            tvName.setText(mItem.getName());
        }
    }

    public void setItem(@Nullable app.model2.ClassifyView item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.ClassifyView getItem() {
        return mItem;
    }

    @NonNull
    public static ItemSelectedClassifyImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedClassifyImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_selected_classify_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectedClassifyImageBinding bind(@NonNull View view) {
        // Uses the default component; the two-argument overload lets a caller pass its own.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectedClassifyImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSelectedClassifyImageBinding) bind(component, view, R.layout.item_selected_classify_image);
    }
}

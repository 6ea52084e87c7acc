/*
 * Binds a classification row that shows one Tag's name in a single text view. The constructor maps
 * the root and the tv_classify view into an array, keeps the view in a final field and invalidates
 * once so a first pass is scheduled. setTag stores the model, marks it dirty and requests a
 * rebind. executeBindings clears the flags under the lock and writes the tag's name. bind goes
 * through DataBindingUtil's lookup by layout id, while inflate goes through inflateInternal.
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
 * Binding of item_classify.
 */
public class ItemClassifyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_classify, 1);
    }

    public final android.widget.TextView tvClassify;
    @Bindable
    protected com.gh.zqzs.data.Tag mTag;
    /**
     * Bit 0x1 marks a new tag and bit 0x2 a full invalidation. It starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public ItemClassifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root sits in slot 0 and tv_classify in slot 1, so the array holds 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemClassifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvClassify = (android.widget.TextView) bindings[1];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from setTag or invalidateAll, counts as pending work.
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
        // The taken flags are not tested, so every pass rewrites the name whenever a tag is set. A
        // null tag writes nothing and leaves the earlier text in place.
        if (mTag != null) {
            tvClassify.setText(mTag.getName());
        }
    }

    public void setTag(@Nullable com.gh.zqzs.data.Tag tag) {
        this.mTag = tag;
        synchronized (this) {
            // Bit 0x1 is ORed in, so a pending full invalidation (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.gh.zqzs.data.Tag getTag() {
        return mTag;
    }

    @NonNull
    public static ItemClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_classify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassifyBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the data binding lookup for the binding of item_classify on this view and casts the
        // result to this class.
        return (ItemClassifyBinding) bind(component, view, R.layout.item_classify);
    }
}

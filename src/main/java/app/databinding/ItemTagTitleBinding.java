/*
 * Binds item_tag_title, a LinearLayout with one title text, to a first-level category from
 * NewClassify. setTitle stores the category, marks bit 0x1 and asks for a rebind; executeBindings
 * then shows the category name. Inflate and bind helpers create or attach the binding through the
 * base class with the default binding component unless one is passed.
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
 * Binding of item_tag_title.
 */
public class ItemTagTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapBindings array is tv_title and slot 0 the root, giving the count of 2
        // below.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public final android.widget.TextView tvTitle;
    @Bindable
    protected com.gh.zqzs.data.NewClassify.FirstCategory mTitle;
    private long mDirtyFlags = -1L;

    public ItemTagTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTagTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (android.widget.TextView) bindings[1];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh and 0x1 a new title; executeBindings does not test which
            // one is set.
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
        // The name is rewritten on every rebind regardless of the flags. Both branches write the
        // text, so a null title clears tvTitle instead of leaving an earlier name in place.
        if (mTitle != null) {
            tvTitle.setText(mTitle.getName());
        } else {
            tvTitle.setText((CharSequence) null);
        }
    }

    public void setTitle(@Nullable com.gh.zqzs.data.NewClassify.FirstCategory title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.gh.zqzs.data.NewClassify.FirstCategory getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemTagTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_tag_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTagTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTagTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Accepts an explicit component; the one-argument bind passes the default one.
        return (ItemTagTitleBinding) bind(component, view, R.layout.item_tag_title);
    }
}

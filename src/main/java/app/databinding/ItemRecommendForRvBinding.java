/*
 * Binds a recommendation row: a LinearLayout root holding an ImageView for the icon and a TextView
 * for the name. setViewModel stores a Recommend and requests a rebind; executeBindings then reads
 * it once and pushes its icon through BindingAdapters.loadImage and its name through
 * TextViewBindingAdapter.setText. The static inflate methods create it from item_recommend_for_rv.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.BindingAdapters;
import app.model2.Recommend;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_recommend_for_rv, the layout ItemRecommendBinding inflates: the entry's icon and name.
 */
public class ItemRecommendForRvBinding extends ItemRecommendBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    /**
     * All bits start set, so hasPendingBindings is true until the first bind clears the mask.
     */
    private long mDirtyFlags = -1L;

    public ItemRecommendForRvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the icon view, 2 the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRecommendForRvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full refresh; setViewModel adds 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable Recommend viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Recommend viewModel = this.mViewModel;
        // 0x3 covers both bits, so any pending change rebinds both views. Example: after
        // setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so both calls run; a null model
        // passes null for both icon and name.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImage(this.mboundView1, viewModel != null ? viewModel.getIcon() : null);
            TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getName() : null);
        }
    }

    @NonNull
    public static ItemRecommendForRvBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendForRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent set through DataBindingUtil.
        return inflateInternal(inflater, R.layout.item_recommend_for_rv, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

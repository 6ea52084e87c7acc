/*
 * Binds one image entry of an atlas page. Two ImageViews get their images from two AtlasContent
 * variables through ImageBindingAdapters.loadImage: atlasContent feeds ivImage and item feeds
 * atlasImage. An index string goes into an index TextView. Each setter sets its own bit
 * (atlasContent 0x1, item 0x2, topic 0x4, index 0x8) and requests a rebind, and invalidateAll sets
 * 0x10. executeBindings reads and clears the bits, then updates only the views whose masks match.
 * The description divider and text are exposed by id but are not written by this binding.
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
 * Binding of item_atlas.
 */
public class ItemAtlasBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 3 has no entry in the id map: the index TextView is found by its binding tag in
        // the layout instead of by an id, and the constructor clears that tag.
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.atlas_image, 2);
        sViewsWithIds.put(R.id.desc_divider, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }

    /**
     * Private, and filled only from mIndex in executeBindings.
     */
    private final android.widget.TextView m_index;
    public final android.widget.ImageView ivImage;
    public final android.widget.ImageView atlasImage;
    public final android.view.View descDivider;
    public final android.widget.TextView tvDesc;
    @Bindable
    protected app.model2.AtlasContent mAtlasContent;
    @Bindable
    protected app.model2.AtlasContent mItem;
    @Bindable
    protected app.model2.Topic mTopic;
    @Bindable
    protected java.lang.String mIndex;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemAtlasBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemAtlasBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivImage = (android.widget.ImageView) bindings[1];
        this.atlasImage = (android.widget.ImageView) bindings[2];
        this.m_index = (android.widget.TextView) bindings[3];
        this.descDivider = (android.view.View) bindings[4];
        this.tvDesc = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.m_index.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 sits above the four variable bits, so each mask below can test for "this
            // variable or a full rebind" in a single check.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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

    public void setAtlasContent(@Nullable app.model2.AtlasContent atlasContent) {
        this.mAtlasContent = atlasContent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.AtlasContent getAtlasContent() {
        return mAtlasContent;
    }

    public void setItem(@Nullable app.model2.AtlasContent item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.AtlasContent getItem() {
        return mItem;
    }

    public void setTopic(@Nullable app.model2.Topic topic) {
        this.mTopic = topic;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.Topic getTopic() {
        return mTopic;
    }

    public void setIndex(@Nullable java.lang.String index) {
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Nullable
    public java.lang.String getIndex() {
        return mIndex;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        app.model2.AtlasContent atlasContent = mAtlasContent;
        app.model2.AtlasContent item = mItem;
        // Mask 0x11 matches atlasContent (0x1) or a full rebind (0x10). For example, after setItem
        // alone the flags are 0x2: 0x2 & 0x11 is 0, 0x2 & 0x12 is 0x2, and 0x2 & 0x18 is 0, so
        // only atlasImage is reloaded. A null content skips the load, and the old image stays.
        if ((dirtyFlags & 0x11L) != 0 && atlasContent != null) {
            app.image.ImageBindingAdapters.loadImage(this.ivImage, atlasContent.getImage());
        }
        if ((dirtyFlags & 0x12L) != 0 && item != null) {
            app.image.ImageBindingAdapters.loadImage(this.atlasImage, item.getImage());
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Unlike the image branches, there is no null check here, so a null index is passed
            // straight to setText.
            this.m_index.setText(mIndex);
        }
    }

    @NonNull
    public static ItemAtlasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAtlasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_atlas, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

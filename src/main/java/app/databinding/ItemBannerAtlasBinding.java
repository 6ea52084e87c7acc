/*
 * Binds item_banner_atlas, a FrameLayout with a banner image and an overlay view, to an
 * AtlasContent item and a Topic. Each setter stores its value, sets a dirty bit (item 0x1, topic
 * 0x2; a full refresh uses 0x4) and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and loads the item's image into bannerImage. The views are found once in the
 * constructor through mapBindings, so each instance stays tied to one inflated view tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_banner_atlas.
 */
public class ItemBannerAtlasBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views with ids fill slots 1 and 2 of the array that mapBindings builds. Slot 0
        // is the root, which is why the constructor asks for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_image, 1);
        sViewsWithIds.put(R.id.banner_overlay, 2);
    }

    public final android.widget.ImageView bannerImage;
    public final android.view.View bannerOverlay;
    private app.model2.AtlasContent mItem;
    private app.model2.Topic mTopic;
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x4, so
     * the first pass is a full bind.
     */
    private long mDirtyFlags = -1L;

    public ItemBannerAtlasBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBannerAtlasBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerImage = (android.widget.ImageView) bindings[1];
        this.bannerOverlay = (android.view.View) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x4 alone is enough because executeBindings tests the
            // whole 0x7 mask.
            mDirtyFlags = 0x4L;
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

    public void setItem(@Nullable app.model2.AtlasContent item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setTopic(@Nullable app.model2.Topic topic) {
        this.mTopic = topic;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.AtlasContent getItem() {
        return mItem;
    }

    @Nullable
    public app.model2.Topic getTopic() {
        return mTopic;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared inside the lock, so a setter that runs during this pass sets
            // its bit again and gets a rebind of its own.
            mDirtyFlags = 0;
        }
        app.model2.AtlasContent item = mItem;
        app.model2.Topic topic = mTopic;
        // Any of the three bits triggers the load. For example, setTopic alone leaves 0x2, which
        // passes the 0x7 test, so the item image is loaded again. With a null item nothing is
        // loaded and bannerImage keeps what it showed before.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            app.util.ImageLoader.loadImageDirect(this.bannerImage.getContext(), item.getImage(), this.bannerImage);
        }
    }

    @NonNull
    public static ItemBannerAtlasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerAtlasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_banner_atlas, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

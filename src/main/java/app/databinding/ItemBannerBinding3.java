/*
 * Binds item_banner's image, overlay and title to a Rotation banner, building on
 * ItemBannerBinding2, which holds the views and mBanner. setBanner stores the banner, sets dirty
 * bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the bits under the lock, then loads the banner's icon into bannerImage and puts its title
 * in bannerTitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.model2.Rotation;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_banner.
 */
public class ItemBannerBinding3 extends ItemBannerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 get the views with ids. Slot 0 is the root LinearLayout, so mapBindings is
        // asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_image, 1);
        sViewsWithIds.put(R.id.banner_overlay, 2);
        sViewsWithIds.put(R.id.banner_title, 3);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemBannerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBannerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Image, overlay and title are handed up to ItemBannerBinding2; executeBindings below
        // reaches the image and title through its bannerImage and bannerTitle fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask, so a full refresh rewrites both views just as
            // setBanner does.
            mDirtyFlags = 0x2L;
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

    @Override
    public void setBanner(@Nullable Rotation banner) {
        this.mBanner = banner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Rotation banner = mBanner;
        // Either bit passes the 0x3 test. When banner is null, both views keep their earlier
        // content.
        if ((dirtyFlags & 0x3L) != 0 && banner != null) {
            app.image.ImageBindingAdapters.loadImage(this.bannerImage, banner.getIcon());
            this.bannerTitle.setText(banner.getTitle());
        }
    }
}

/*
 * Binds a layout that consists of a single shapeable image view, which serves as both the root and
 * the superclass's image field. It loads the image URL held by AbstractShapeBinding into that
 * view. invalidateAll sets flag 0x2 and requests a rebind. executeBindings copies and clears the
 * flags under the lock and reloads the image when any bit in 0x3 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class ShapeImageBinding extends AbstractShapeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ShapeImageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Uses one binding slot, the root, found by its tag because there is no id table.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ShapeImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[0]
        );
        // Clears the binding tag now that the view has been taken from the array.
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero. The
        // first pass therefore loads whatever URL is held at that moment, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
            app.util.BindingAdapters.loadImageUrlResized(this.image, imageUrl);
        }
    }
}

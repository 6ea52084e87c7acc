/*
 * Base binding that holds one ShapeableImageView and the image URL variable meant for it.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ShapeImageBinding: the views it binds and the variables it takes.
 */
public abstract class AbstractShapeBinding extends ViewDataBinding {
    public final com.google.android.material.imageview.ShapeableImageView image;
    protected String mImageUrl;

    protected AbstractShapeBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.imageview.ShapeableImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    /**
     * Stores the URL and asks data binding to rebind, so the subclass's executeBindings runs again
     * and can apply mImageUrl to image.
     */
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        requestRebind();
    }
}

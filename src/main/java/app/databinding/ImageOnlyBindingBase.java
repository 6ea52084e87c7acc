package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ImageOnlyBinding: the views it binds and the variables it takes.
 */
public abstract class ImageOnlyBindingBase extends ViewDataBinding {
    public final android.widget.ImageView ivImage;

    @Bindable
    protected java.lang.String mImageUrl;

    protected ImageOnlyBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivImage) {
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
    }

    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);
}

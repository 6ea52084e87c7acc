/*
 * Declares a binding with a single ImageView and one @Bindable String image URL, which a subclass
 * sets through setImageUrl. A static inflate creates the item_account_screenshot layout through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Base of ImageOnlyBinding: the views it binds and the variables it takes.
 */
public abstract class ImageOnlyBindingBase extends ViewDataBinding {
    public final android.widget.ImageView ivImage;

    @Bindable
    protected java.lang.String mImageUrl;

    /**
     * The single view is stored in ivImage. Any loading of the image is left to the subclass's
     * bindings.
     */
    protected ImageOnlyBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivImage) {
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
    }

    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);

    @NonNull
    public static ImageOnlyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_account_screenshot. The result is returned as this class, which succeeds
        // only if that layout's generated binding extends ImageOnlyBindingBase. If root is given
        // and attachToRoot is true, the view is also added to root.
        return inflateInternal(inflater, R.layout.item_account_screenshot, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

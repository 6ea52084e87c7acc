/*
 * Declares the abstract binding for the item_top_image layout. It holds the image view and two
 * text views, and stores the bound Topic. Its inflate methods build the concrete binding for that
 * layout through the data-binding library.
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
 * Base of ItemTopImageBinding2 (item_top_image): the views it binds and the variables it takes.
 */
public abstract class ItemTopImageBinding extends ViewDataBinding {
    public final android.widget.ImageView ivTopImage;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvExpand;

    /**
     * The Topic last passed to setTopic, null until set. Subclasses read it when they bind, and
     * getTopic returns it as stored.
     */
    @Bindable
    protected app.model2.Topic mTopic;

    protected ItemTopImageBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivTopImage, android.widget.TextView tvDescription, android.widget.TextView tvExpand) {
        super(bindingComponent, root, localFieldCount);
        this.ivTopImage = ivTopImage;
        this.tvDescription = tvDescription;
        this.tvExpand = tvExpand;
    }

    public abstract void setTopic(@Nullable app.model2.Topic topic);

    @Nullable
    public app.model2.Topic getTopic() {
        return mTopic;
    }

    @NonNull
    public static ItemTopImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding the library creates for it.
        // With attachToRoot false, root only supplies layout params and the view stays detached.
        return inflateInternal(inflater, R.layout.item_top_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

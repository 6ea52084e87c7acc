/*
 * Abstract data-binding holder whose only view is a ShapeableImageView, set by the protected
 * constructor after ViewDataBinding receives the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A layout that is a single shaped image.
 */
public abstract class BaseShapeIconBinding extends ViewDataBinding {
    public final ShapeableImageView imageView;

    protected BaseShapeIconBinding(Object bindingComponent, View root, int localFieldCount,
                                   ShapeableImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}

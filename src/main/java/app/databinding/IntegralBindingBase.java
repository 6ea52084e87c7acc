package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.ActivityAwardRecord;

/**
 * Base of IntegralBinding: the views it binds and the variables it takes.
 */
public abstract class IntegralBindingBase extends ViewDataBinding {

    @Bindable
    protected ActivityAwardRecord mIntegral;

    protected IntegralBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setIntegral(@Nullable ActivityAwardRecord integral);
}

/*
 * Declares what item_custom_time_axis exposes: the imageLeft view plus four bindable values, which
 * are a Game, a Topic and two booleans. The setters are abstract so ItemCustomTimeAxisBinding2 can
 * set its own dirty bits, while the getters here return the stored fields.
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
 * Base of ItemCustomTimeAxisBinding2 (item_custom_time_axis): the views it binds and the variables it takes.
 */
public abstract class ItemCustomTimeAxisBinding extends ViewDataBinding {
    public final android.view.View imageLeft;

    @Bindable
    protected app.model2.Game mGame;

    @Bindable
    protected app.model2.Topic mTimeAxis;

    @Bindable
    protected boolean mShowFirstLine;

    @Bindable
    protected boolean mShowSecondLine;

    /**
     * imageLeft is the only view kept public; ItemCustomTimeAxisBinding2 holds its two text views
     * privately.
     */
    protected ItemCustomTimeAxisBinding(Object bindingComponent, View root, int localFieldCount, android.view.View imageLeft) {
        super(bindingComponent, root, localFieldCount);
        this.imageLeft = imageLeft;
    }

    public abstract void setGame(@Nullable app.model2.Game game);

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    public abstract void setTimeAxis(@Nullable app.model2.Topic timeAxis);

    @Nullable
    public app.model2.Topic getTimeAxis() {
        return mTimeAxis;
    }

    public abstract void setShowFirstLine(@Nullable boolean showFirstLine);

    @Nullable
    public boolean getShowFirstLine() {
        return mShowFirstLine;
    }

    public abstract void setShowSecondLine(@Nullable boolean showSecondLine);

    @Nullable
    public boolean getShowSecondLine() {
        return mShowSecondLine;
    }

    @NonNull
    public static ItemCustomTimeAxisBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomTimeAxisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding made for R.layout.item_custom_time_axis with the default binding
        // component.
        return inflateInternal(inflater, R.layout.item_custom_time_axis, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

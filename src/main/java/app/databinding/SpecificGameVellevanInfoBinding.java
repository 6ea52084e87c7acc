/*
 * Base data binding for a list row that shows one GameServer item through a time label and a state
 * label. inflate builds the generated subclass from item_specific_game_vellevan_info via
 * inflateInternal and the default component. setItem is abstract, and getItem returns mItem, which
 * is null until a subclass sets it.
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
 * Base of ItemSpecificGameVellevanInfoBinding (item_specific_game_vellevan_info): the views it binds and the variables it takes.
 */
public abstract class SpecificGameVellevanInfoBinding extends ViewDataBinding {
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvState;

    @Bindable
    protected app.model2.GameServer mItem;

    protected SpecificGameVellevanInfoBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvTime, android.widget.TextView tvState) {
        super(bindingComponent, root, localFieldCount);
        this.tvTime = tvTime;
        this.tvState = tvState;
    }

    public abstract void setItem(@Nullable app.model2.GameServer item);

    @Nullable
    public app.model2.GameServer getItem() {
        return mItem;
    }

    @NonNull
    public static SpecificGameVellevanInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecificGameVellevanInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass straight through. With attachToRoot true, the row is added to
        // root during inflation.
        return inflateInternal(inflater, R.layout.item_specific_game_vellevan_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Abstract binding for item_recharge that holds the icon, game, payment and time views plus the
 * Recharge being shown. Subclasses implement setRecharge to store the value and schedule a rebind.
 * The static inflate methods hand the layout to the library's inflateInternal, which builds the
 * binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.model2.Recharge;
import com.beieryouxi.zqshouyou.R;

/**
 * item_recharge
 */
public abstract class ItemRechargeBinding extends ViewDataBinding {
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView gameText;
    public final android.widget.TextView payText;
    public final android.widget.TextView timeText;

    @Nullable
    protected Recharge mRecharge;

    protected ItemRechargeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iconImage, android.widget.TextView gameText, android.widget.TextView payText, android.widget.TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.gameText = gameText;
        this.payText = payText;
        this.timeText = timeText;
    }

    public abstract void setRecharge(@Nullable Recharge recharge);

    @Nullable
    public Recharge getRecharge() {
        return mRecharge;
    }

    @NonNull
    public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_recharge, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the three text views and the bound UpdateContent for the item_game_update_content
 * layout. Storing the item and marking it dirty are left to a subclass, whose constructor passes
 * in the views. getItem returns whatever was last stored, which may be null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * item_game_update_content
 */
public abstract class ItemGameUpdateContentBinding extends ViewDataBinding {
    public final android.widget.TextView contentText;
    public final android.widget.TextView versionText;
    public final android.widget.TextView historyButton;
    @Bindable
    protected app.model2.UpdateContent mItem;

    protected ItemGameUpdateContentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView contentText, android.widget.TextView versionText, android.widget.TextView historyButton) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.versionText = versionText;
        this.historyButton = historyButton;
    }

    /**
     * Implementations must store the item in mItem and schedule a rebind; this class does neither.
     */
    public abstract void setItem(@Nullable app.model2.UpdateContent item);

    @Nullable
    public app.model2.UpdateContent getItem() {
        return mItem;
    }

    @NonNull
    public static ItemGameUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return inflateInternal(inflater, R.layout.item_game_update_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

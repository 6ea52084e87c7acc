/*
 * Data binding for fragment_change_game_v8_exchange that gives typed access to an icon, a points
 * text and an exchange button. The public constructor has mapBindings place them in slots 1 to 3
 * of a 4-slot array, with the root in slot 0, and the private constructor casts each slot into its
 * field. There are no variables, so the dirty flag is only set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_change_game_v8_exchange.
 */
public class FragmentChangeGameV8ExchangeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's number is the array slot that the private constructor reads for that view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.points_text, 2);
        sViewsWithIds.put(R.id.exchange_button, 3);
    }

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView pointsText;
    @NonNull
    public final android.widget.TextView exchangeButton;
    private long mDirtyFlags = -1L;

    public FragmentChangeGameV8ExchangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentChangeGameV8ExchangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts must match the layout's view types, or construction throws.
        this.icon = (android.widget.ImageView) bindings[1];
        this.pointsText = (android.widget.TextView) bindings[2];
        this.exchangeButton = (android.widget.TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root, so the view can lead back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending stays true from construction until the first executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are cleared under the lock; no view depends on them here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentChangeGameV8ExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeGameV8ExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is inflated and bound through the default DataBindingComponent.
        return inflateInternal(inflater, R.layout.fragment_change_game_v8_exchange, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

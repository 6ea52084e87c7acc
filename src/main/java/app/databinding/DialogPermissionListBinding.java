/*
 * Implements the permission-dialog binding for dialog_permission_list and shows or hides the
 * privacy button according to the bound Game. It maps five id'd views and keeps a single dirty
 * bit. setGame and invalidateAll both set bit 0x1 and request a rebind. executeBindings snapshots
 * and clears the bit under the lock, then sets the privacy button's visibility.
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
 * Binding of dialog_permission_list.
 */
public class DialogPermissionListBinding extends DialogPermissionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 hold the id'd views in the order the base constructor takes them; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottie_loading, 1);
        sViewsWithIds.put(R.id.container_permission, 2);
        sViewsWithIds.put(R.id.tv_retry, 3);
        sViewsWithIds.put(R.id.btn_privacy, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
    }

    /**
     * Only bit 0x1 is used, both for a new game and for a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DialogPermissionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogPermissionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.airbnb.lottie.LottieAnimationView) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so the whole pass works on one game reference.
        app.model2.Game game = mGame;
        if ((dirtyFlags & 0x1L) != 0) {
            // The privacy link shows only for a game that has a privacy URL.
            boolean hasPrivacy = game != null && game.getPrivacyUrl() != null && !game.getPrivacyUrl().trim().isEmpty();
            this.privacyButton.setVisibility(hasPrivacy ? View.VISIBLE : View.GONE);
        }
    }
}

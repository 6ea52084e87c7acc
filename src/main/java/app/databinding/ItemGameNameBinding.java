/*
 * Wraps item_game_name and exposes its game-name and version-suffix TextViews as public fields,
 * while binding no data itself. The constructor maps the root and the two views through
 * sViewsWithIds, tags the root and marks the binding dirty. executeBindings only clears the flags;
 * nothing in it writes to either TextView, so their contents are set outside this class or by the
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_game_name
 */
public class ItemGameNameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * game_name maps to slot 1 and tv_game_version_suffix to slot 2; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_name, 1);
        sViewsWithIds.put(R.id.tv_game_version_suffix, 2);
    }

    private final LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView gameName;
    @NonNull
    public final android.widget.TextView tvGameVersionSuffix;
    private long mDirtyFlags = -1L;

    public ItemGameNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two id-mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGameNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The casts assume the ids point to TextViews; any other view type throws
        // ClassCastException here.
        this.gameName = (android.widget.TextView) bindings[1];
        this.tvGameVersionSuffix = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and setting it just makes the binding pending.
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGameNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view; call the three-argument form to inflate against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_game_name, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

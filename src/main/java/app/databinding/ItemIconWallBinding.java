/*
 * Turns a list of GameIcons into a horizontally scrolling strip. It gives the
 * AutoScrollRecyclerView held by IconWallBinding a new horizontal AutoScrollLayoutManager and a
 * HorizontalIconAdapter. Each setter stores its value in the inherited field and sets its own bit:
 * 0x1 for the icon list, 0x2 for the page track. invalidateAll sets 0x4. executeBindings rebuilds
 * the manager and adapter only once both values are non-null.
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
 * Binding of item_icon_wall.
 */
public class ItemIconWallBinding extends IconWallBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll view is the only id and takes slot 1.
        sViewsWithIds.put(R.id.auto_scroll_view, 1);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemIconWallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: root 0, and the scroll view 1, which goes to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemIconWallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.gh.zqzs.common.widget.AutoScrollRecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies above both variable bits, so a full rebind is told apart from a setter
            // change.
            mDirtyFlags = 0x4L;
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
    public void setIconCornerWall(@Nullable java.util.List<app.model2.GameIcon> iconCornerWall) {
        this.mIconCornerWall = iconCornerWall;
        synchronized (this) {
            // Setting the list alone leaves the page-track bit untouched.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPageTrack(@Nullable com.gh.zqzs.data.PageTrack pageTrack) {
        this.mPageTrack = pageTrack;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        java.util.List<app.model2.GameIcon> iconCornerWall = mIconCornerWall;
        com.gh.zqzs.data.PageTrack pageTrack = mPageTrack;
        // Mask 0x7 covers all three bits. For example, setIconCornerWall alone gives flags 0x1,
        // and the pass changes nothing because pageTrack is null; a later setPageTrack sets 0x2
        // and, with both values present, the adapter is built.
        if ((dirtyFlags & 0x7L) != 0 && iconCornerWall != null && pageTrack != null) {
            // A new manager and adapter are made on every qualifying pass and replace what the
            // view held; the context comes from the root view.
            com.gh.zqzs.view.game.AutoScrollLayoutManager layoutManager = new com.gh.zqzs.view.game.AutoScrollLayoutManager(getRoot().getContext());
            layoutManager.setOrientation(androidx.recyclerview.widget.RecyclerView.HORIZONTAL);
            this.autoScrollView.setLayoutManager(layoutManager);
            // The adapter receives the list and page track as they were read at the start of this
            // pass.
            this.autoScrollView.setAdapter(new app.ui.icon.HorizontalIconAdapter(iconCornerWall, pageTrack));
        }
    }
}

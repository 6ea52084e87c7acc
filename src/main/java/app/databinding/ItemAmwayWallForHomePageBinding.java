/*
 * Fills an amway wall card on the home page from an AmwayWallEntity: the game name, the author
 * nickname and the comment content go into three TextViews of the base class. The five views are
 * found by id at indices 1 to 5, with the root at 0. setAmwayWall marks bit 0x1 and requests a
 * rebind, and invalidateAll marks 0x2.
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
 * Binding of item_amway_wall_for_home_page.
 */
public class ItemAmwayWallForHomePageBinding extends ItemAmwayWallBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_container, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.comment_container, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemAmwayWallForHomePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemAmwayWallForHomePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions 1 to 5 follow the order in which the ids were put into sViewsWithIds, which is
        // also the order of the base constructor's parameters.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock the setter and executeBindings use, so the
            // answer matches the latest update.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The dirty bits are read but not tested. Whenever an entity is set, every pass rewrites
        // all three texts; when no entity is set, the texts stay as they were.
        if (mAmwayWall != null) {
            // A missing game gives an empty game name instead of dereferencing null.
            tvGameName.setText(mAmwayWall.getGame() != null ? mAmwayWall.getGame().getName() : "");
            tvNickname.setText(mAmwayWall.getNickname());
            tvContent.setText(mAmwayWall.getContent());
        }
    }

    @Override
    public void setAmwayWall(@Nullable app.model2.AmwayWallEntity amwayWall) {
        this.mAmwayWall = amwayWall;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
}

/*
 * Binds item_change_game_center_welfare to a GameInfo. The game's icon goes through an included
 * piece_game_icon binding, layoutStatus, and its name goes into textTitle. layoutStatus is
 * registered as contained, so invalidateAll, hasPendingBindings and executeBindings each pass
 * through to it. In a pass, this class sets the icon on it and then runs its bindings. setGameInfo
 * and invalidateAll both use dirty bit 0x1, while the view fields and mGameInfo live in
 * ChangeGameCenterWelfareBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.layout.ShrinkWrapLinearLayout;
import com.gh.zqzs.view.game.changeGame.record.GameInfo;

/**
 * Binding of item_change_game_center_welfare: the game's icon and name from gameInfo.
 */
public class ItemChangeGameCenterWelfareBinding extends ChangeGameCenterWelfareBinding {
    /**
     * Sized to the 11 binding slots. It registers piece_game_icon as an included layout whose
     * binding goes into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(10, new String[] {"piece_game_icon"}, new int[] {1}, new int[] {R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_icon, 2);
        sViewsWithIds.put(R.id.layout_tags, 3);
        sViewsWithIds.put(R.id.layout_welfare, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.text_subtitle, 6);
        sViewsWithIds.put(R.id.text_size, 7);
        sViewsWithIds.put(R.id.tv_welfare, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
    }

    private long mDirtyFlags = -1L;

    public ItemChangeGameCenterWelfareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout, slot 1 the included icon binding, and slots 2 to 9
        // the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemChangeGameCenterWelfareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (PieceGameIconBinding) bindings[1],
                (ImageView) bindings[2], (LinearLayout) bindings[3], (ShrinkWrapLinearLayout) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (CustomPainSizeTextView) bindings[7],
                (TextView) bindings[8], (View) bindings[9]);
        // Makes this binding the container of layoutStatus, so the included layout's rebinds are
        // driven from here.
        setContainedBinding(this.layoutStatus);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setGameInfo(@Nullable GameInfo gameInfo) {
        this.mGameInfo = gameInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the included binding too means a full refresh cannot leave its icon stale.
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included layout, because its bindings run only through
        // this class's executeBindings.
        return layoutStatus.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameInfo gameInfo = mGameInfo;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null gameInfo clears both the icon and the title.
            layoutStatus.setIcon(gameInfo == null ? null : gameInfo.getIcon());
            textTitle.setText(gameInfo == null ? null : gameInfo.getGameName());
        }
        // Must come after setIcon, so the included layout applies the new icon in this same pass.
        executeBindingsOn(layoutStatus);
    }
}

/*
 * Binds item_time_axis_game, a time-axis row with a left marker view, a time text and a game-name
 * text, to a Game. setViewModel stores the game, sets bit 0x1 and requests a rebind.
 * executeBindings writes the game's relative time and name, and the marker view is mapped but not
 * bound. The view model field is private and not marked @Bindable, so only the setter and getter
 * here reach it.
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
 * Binding of item_time_axis_game.
 */
public class ItemTimeAxisGameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_left, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        // Slots 1 to 3 hold the marker, time and name, and slot 0 the LinearLayout root, hence a
        // count of 4.
        sViewsWithIds.put(R.id.tv_game_name, 3);
    }

    public final android.view.View imageLeft;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvGameName;
    private app.model2.Game mViewModel;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemTimeAxisGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTimeAxisGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageLeft = (android.view.View) bindings[1];
        this.tvTime = (android.widget.TextView) bindings[2];
        this.tvGameName = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, kept apart from setViewModel's 0x1 so that either one
            // triggers the update.
            mDirtyFlags = 0x2L;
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

    public void setViewModel(@Nullable app.model2.Game viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.Game getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.Game viewModel = mViewModel;
        // 0x3 covers both bits. For example, right after construction the flags are 0x2, and 0x2 &
        // 0x3 = 0x2, so the views are written even before any view model is set, with null text.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model clears both texts rather than keeping the old values.
            this.tvTime.setText(viewModel != null ? viewModel.getRelativeTime() : null);
            this.tvGameName.setText(viewModel != null ? viewModel.getGameName() : null);
        }
    }

    @NonNull
    public static ItemTimeAxisGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeAxisGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_time_axis_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

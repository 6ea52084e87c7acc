/*
 * Binds item_custom_time_axis: it maps three child views, passes image_left to the base class and
 * keeps the name and time text views private. Each of the four setters stores its value, ORs in
 * its own dirty bit (0x1 game, 0x2 time axis, 0x4 first line, 0x8 second line) and requests a
 * rebind, while invalidateAll uses 0x10. executeBindings copies all four values and rewrites both
 * texts whenever any of those five bits is set.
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
 * Binding of item_custom_time_axis.
 */
public class ItemCustomTimeAxisBinding2 extends ItemCustomTimeAxisBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_left, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    private final android.widget.TextView _gameName;
    private final android.widget.TextView _time;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemCustomTimeAxisBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus image_left, tv_game_name and tv_time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCustomTimeAxisBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]);
        this._gameName = (android.widget.TextView) bindings[2];
        this._time = (android.widget.TextView) bindings[3];
        // Slot 0 is the root LinearLayout; its tag is cleared before setRootTag stores this
        // binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, kept above the four setter bits.
            mDirtyFlags = 0x10L;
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
    public void setTimeAxis(@Nullable app.model2.Topic timeAxis) {
        this.mTimeAxis = timeAxis;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setShowFirstLine(@Nullable boolean showFirstLine) {
        this.mShowFirstLine = showFirstLine;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setShowSecondLine(@Nullable boolean showSecondLine) {
        this.mShowSecondLine = showSecondLine;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        app.model2.Game game = mGame;
        app.model2.Topic timeAxis = mTimeAxis;
        boolean showFirstLine = mShowFirstLine;
        boolean showSecondLine = mShowSecondLine;
        // 0x1f is the OR of all five bits, so setShowSecondLine(true) alone (0x8) still reruns
        // both setText calls.
        if ((dirtyFlags & 0x1fL) != 0) {
            // A null game gives a null name text.
            this._gameName.setText(game != null ? game.getGameName() : null);
            // The time shows game.getRelativeTime() only when showFirstLine is true and game is
            // non-null; when showFirstLine is false the text is null whatever the game.
            this._time.setText(showFirstLine && game != null ? game.getRelativeTime() : null);
        }
    }
}

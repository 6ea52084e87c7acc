/*
 * Concrete binding of item_time_dorsania: it maps the three text views into the superclass and
 * binds a Dorsania's game name and title. setDorsania stores the value in the inherited mDorsania,
 * sets bit 0x1 and requests a rebind. executeBindings then pushes both texts through
 * TextViewBindingAdapter. The button view is handed to the superclass but not written here.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_time_dorsania.
 */
public class ItemTimeDorsaniaBinding2 extends ItemTimeDorsaniaBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_game_name, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        // Slots 1, 2 and 3 follow the superclass constructor's argument order (game name, title,
        // button). Slot 0 is the root, giving a count of 4.
        sViewsWithIds.put(R.id.button, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemTimeDorsaniaBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTimeDorsaniaBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the full-refresh bit so the first executeBindings writes the views even if
            // setDorsania is never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania) {
        this.mDorsania = dorsania;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.zqzs.data.Dorsania dorsania = mDorsania;
        // Either a new dorsania (0x1) or invalidateAll (0x2) triggers the write. A null dorsania
        // passes null text, which clears both views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvGameName, dorsania != null ? dorsania.getGameName() : null);
            TextViewBindingAdapter.setText(this.tvTitle, dorsania != null ? dorsania.getTitle() : null);
        }
    }
}

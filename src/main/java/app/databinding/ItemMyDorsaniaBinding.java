/*
 * Shows one gift-pack record in a row: setDorsania stores it, marks bit 0x1 and requests a rebind,
 * and executeBindings then copies its title, game name and code into three TextViews. The
 * sub-account note and the button are only exposed as fields; nothing here writes them. Bit 0x2 is
 * the full rebind that construction and invalidateAll request, and the dirty word is guarded by
 * the instance lock.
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
 * item_my_dorsania: a claimed gift pack (title, game, code, sub-account note, copy button) bound to a Dorsania.
 */
public class ItemMyDorsaniaBinding extends ViewDataBinding {
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvGameName;
    public final android.widget.TextView tvCode;
    public final android.widget.TextView tvRelationSubAccount;
    public final android.widget.TextView btnReceive;

    @Bindable
    protected com.gh.zqzs.data.Dorsania mDorsania;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child's view id to its slot in the bindings array; the root, found by its tag,
        // takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.tv_code, 3);
        sViewsWithIds.put(R.id.tv_relation_sub_account, 4);
        sViewsWithIds.put(R.id.btn_receive, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemMyDorsaniaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemMyDorsaniaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The id-mapped children carry no binding tag, so only the root's tag is cleared below.
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvGameName = (android.widget.TextView) bindings[2];
        this.tvCode = (android.widget.TextView) bindings[3];
        this.tvRelationSubAccount = (android.widget.TextView) bindings[4];
        this.btnReceive = (android.widget.TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit, dropping any pending 0x1; executeBindings treats both
            // bits alike, so nothing is lost.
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
        // Mask 0x3 covers both bits; a null record writes null into all three views, clearing them
        // rather than leaving old text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, dorsania != null ? dorsania.getTitle() : null);
            TextViewBindingAdapter.setText(this.tvGameName, dorsania != null ? dorsania.getGameName() : null);
            TextViewBindingAdapter.setText(this.tvCode, dorsania != null ? dorsania.getCode() : null);
        }
    }

    @Nullable
    public com.gh.zqzs.data.Dorsania getDorsania() {
        return mDorsania;
    }

    @NonNull
    public static ItemMyDorsaniaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyDorsaniaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_my_dorsania, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

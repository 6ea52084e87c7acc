/*
 * Binds one sub-user record into a row of four TextViews. Setters store the value, mark a dirty
 * bit and request a rebind, and executeBindings later reads and clears the bits and writes the
 * views. The dirty word is shared between the setters, invalidateAll and executeBindings, so every
 * access to it is locked on the instance. Any set bit causes all four views to be rewritten from
 * the current sub-user and sale mode.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.jalsaza.JalsaZaAdapter;
import com.gh.zqzs.data.JalsaZa;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_mini_account_info: a sub-user's name, game, paid amount and sale status. Bit 0x1
 * is the sub-user, 0x2 the sale mode, 0x4 a full rebind.
 */
public class ItemJalsaZaInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final TextView tvStatus;
    @Nullable
    protected JalsaZa.SubUsers mSubUser;
    protected boolean mSaleMode;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemJalsaZaInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 and the four TextViews at 1 to 4, all found through
        // their layout tags because no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemJalsaZaInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves the tags free for
        // other use.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvGameName = (TextView) bindings[2];
        this.tvGameName.setTag(null);
        this.tvRecharge = (TextView) bindings[3];
        this.tvRecharge.setTag(null);
        this.tvStatus = (TextView) bindings[4];
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSubUser(@Nullable JalsaZa.SubUsers subUser) {
        this.mSubUser = subUser;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public JalsaZa.SubUsers getSubUser() {
        return mSubUser;
    }

    public void setSaleMode(boolean saleMode) {
        this.mSaleMode = saleMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public boolean getSaleMode() {
        return mSaleMode;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but the full-rebind bit alone already makes executeBindings
            // rewrite every view.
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter called during the pass marks a new
            // bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        JalsaZa.SubUsers subUser = mSubUser;
        // Mask 0x7 covers all three bits, so setSaleMode alone (dirty 0x2) still rewrites name,
        // game and amount; with a null sub-user nothing is written and the views keep their
        // earlier text.
        if ((dirtyFlags & 0x7L) != 0 && subUser != null) {
            TextViewBindingAdapter.setText(tvName, subUser.getName());
            TextViewBindingAdapter.setText(tvGameName, subUser.getGameName());
            JalsaZaAdapter.JalsaZaBindingAdapters.setRechargeText(tvRecharge, false, subUser.getAmount());
            JalsaZaAdapter.JalsaZaBindingAdapters.setStatusText(tvStatus, subUser.getStatus(), mSaleMode);
        }
    }

    @NonNull
    public static ItemJalsaZaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJalsaZaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_mini_account_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

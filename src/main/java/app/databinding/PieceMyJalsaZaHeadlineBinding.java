/*
 * Shows a JalsaZa's nickname in tvNickname. setAccount stores the value, sets bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and clears the mask
 * under the lock and rewrites the text if either bit is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.gh.zqzs.data.JalsaZa;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of piece_my_mini_account_headline
 */
public class PieceMyJalsaZaHeadlineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvNickname;
    /**
     * May be null; a null account empties the nickname text on the next pass.
     */
    @Nullable
    protected JalsaZa mAccount;
    private long mDirtyFlags = -1L;

    public PieceMyJalsaZaHeadlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and tvNickname at 1, both found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PieceMyJalsaZaHeadlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNickname = (TextView) bindings[1];
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAccount(@Nullable JalsaZa account) {
        this.mAccount = account;
        synchronized (this) {
            // OR keeps a pending full-rebind bit intact.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public JalsaZa getAccount() {
        return mAccount;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; assigning it discards a pending 0x1, which is harmless
            // because the 0x3 test covers both bits.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so the text uses whichever account is current when the pass runs.
        JalsaZa account = mAccount;
        // Example: after setAccount alone, 0x1 & 0x3 is non-zero; after invalidateAll, 0x2 & 0x3
        // is too; an empty mask skips the update.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null account passes null text, which clears the view.
            TextViewBindingAdapter.setText(tvNickname, account != null ? account.getNickname() : null);
        }
    }

    @NonNull
    public static PieceMyJalsaZaHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceMyJalsaZaHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the root is attached only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.piece_my_mini_account_headline, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Binds one row of the sub-account recycle record list. A RecycleAccount's game icon goes into the
 * included piece_game_icon binding held as errorView, its name into subtitleView, the value of
 * getJalsaZa into hintView, and its status into countView through RecycleRecordAdapter's helper.
 * The view fields come from ListItemBaseBinding; this class maps the inflated views into them,
 * tracks changes in mDirtyFlags, and rebinds in executeBindings, which also flushes the included
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.RecycleAccount;
import app.recycle.RecycleRecordAdapter;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_account_recycle_record: a recycled sub-account with its game icon, name, sub-account
 * and state. Bit 0x1 is the record, 0x2 a full rebind.
 */
public class ItemAccountRecycleRecordBinding extends ListItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // Eight slots: the root at 0, six plain views at 1 to 6 and the include at 7. The include
        // sits inside the view at index 1, the RelativeLayout passed first to the base
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"piece_game_icon"}, new int[]{7}, new int[]{R.layout.piece_game_icon});
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemAccountRecycleRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemAccountRecycleRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts decide, by position, which inflated view fills each base field, so their
        // order must match the base constructor's parameters.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (PieceGameIconBinding) bindings[7],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (RelativeLayout) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing each view's tag removes the marker the mapping step used to find it.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.hintView.setTag(null);
        this.footerLayout.setTag(null);
        setContainedBinding(this.errorView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RecycleAccount viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row also counts as pending while the included icon binding still has work left.
        return errorView.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecycleAccount account = this.viewModel;
        // Mask 0x3 matches a new record (0x1) or a full rebind (0x2). For a null record no view is
        // touched, so the row keeps the previous record's texts and icon.
        if ((dirtyFlags & 0x3L) != 0 && account != null) {
            errorView.setIcon(account.getIcon());
            TextViewBindingAdapter.setText(subtitleView, account.getName());
            TextViewBindingAdapter.setText(hintView, account.getJalsaZa());
            // The status is turned into text by the adapter helper rather than set directly, so
            // the rule for mapping a status to its label lives in RecycleRecordAdapter.
            RecycleRecordAdapter.RecycleBindingAdapters.setStatusText(countView, account.getStatus());
        }
        ViewDataBinding.executeBindingsOn(errorView);
    }

    @NonNull
    public static ItemAccountRecycleRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountRecycleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_account_recycle_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

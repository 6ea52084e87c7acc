/*
 * Fills a voucher row from one Voucher: its name, discount money and a usage-threshold line go
 * into three text views held by the base class, and the layout's other views are only captured,
 * not driven. setData and invalidateAll each mark a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the flags under the lock, then writes the texts. Bit 0x1
 * means the data changed and bit 0x2 means a full refresh, and either one rewrites all three
 * texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.Voucher;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_voucher: one of the user's vouchers (name, amount, game, sub-account, time, state).
 */
public class ItemVoucherBinding2 extends GameDetailBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each captured view's id to its slot in the bindings array. Slot 0 is the root, so the
     * ids fill slots 1 to 19, and the casts in the private constructor must keep that same order
     * or a view lands in the wrong field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.icon_image, 2);
        sViewsWithIds.put(R.id.arrow_image, 3);
        sViewsWithIds.put(R.id.share_image, 4);
        sViewsWithIds.put(R.id.close_image, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.price_text, 7);
        sViewsWithIds.put(R.id.discount_text, 8);
        sViewsWithIds.put(R.id.tag_text, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.status_text, 11);
        sViewsWithIds.put(R.id.voucher_name, 12);
        sViewsWithIds.put(R.id.rating_text, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.action_text, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
        sViewsWithIds.put(R.id.tv_relation_sub_account, 17);
        sViewsWithIds.put(R.id.tv_game_version_suffix, 18);
        sViewsWithIds.put(R.id.iv_subscript, 19);
    }

    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists;
     * the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemVoucherBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at index 0 plus the 19 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemVoucherBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (com.gh.zqzs.common.widget.layout.ShrinkWrapLinearLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[19]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first bind, so the texts are written on the next pass even if no data is ever
        // set; with null data they are set to null.
        invalidateAll();
    }

    @Override
    public void setData(@Nullable Voucher data) {
        this.data = data;
        synchronized (this) {
            // OR-ing keeps a pending full refresh: right after construction the flags are 0x2, so
            // setData makes them 0x3 and the next pass still sees both bits.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy then zero under the lock, so a setData that arrives while the views are being
            // written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Voucher voucher = data;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(nameText, voucher == null ? null : voucher.getName());
            TextViewBindingAdapter.setText(priceText, voucher == null ? null : voucher.getDiscountMoney());
            // With a usage text of "100" this shows "满100可用"; a null voucher sets the text to null
            // rather than showing the fixed words alone.
            TextViewBindingAdapter.setText(discountText, voucher == null ? null : "满" + voucher.getUsageMoneyText() + "可用");
        }
    }
}

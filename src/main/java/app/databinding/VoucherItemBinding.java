/*
 * Binds one Voucher to a list item. setVoucher stores it and marks a dirty bit; executeBindings
 * later reads the voucher to fill six text views with the amount, a unit-prefixed discount, a
 * condition hint and name fields. The hint depends on whether the usage amount is positive: if it
 * is, the hint is a sentence built from two string resources around the amount, and otherwise it
 * is a fixed zero hint. The constructor maps 25 slots, casts them into the base class fields and
 * ends with invalidateAll, so the first pass rewrites every bound view whether or not a voucher
 * has been set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;

import app.model2.Voucher;
import app.util.StringUtils;
import app.voucher2.VoucherAdapter2;

public class VoucherItemBinding extends VoucherItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_voucher_left_bg, 7);
        sViewsWithIds.put(R.id.iv_subscript, 8);
        sViewsWithIds.put(R.id.iv_voucher_right_bg, 9);
        sViewsWithIds.put(R.id.tv_valid_time, 10);
        sViewsWithIds.put(R.id.iv_state, 11);
        sViewsWithIds.put(R.id.ll_use_instruction, 12);
        sViewsWithIds.put(R.id.tv_game_name, 13);
        sViewsWithIds.put(R.id.tv_game_version_suffix, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
        sViewsWithIds.put(R.id.tv_action, 16);
        sViewsWithIds.put(R.id.played_game_container, 17);
        sViewsWithIds.put(R.id.ll_games, 18);
        sViewsWithIds.put(R.id.useRecord_container, 19);
        sViewsWithIds.put(R.id.iv_tag, 20);
        sViewsWithIds.put(R.id.tv_time_info, 21);
        sViewsWithIds.put(R.id.tv_valid_period, 22);
        sViewsWithIds.put(R.id.layout_games, 23);
        sViewsWithIds.put(R.id.layout_used_game, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView discountText;
    @NonNull
    private final android.widget.TextView conditionText;

    /**
     * Bit 0x1 comes from setVoucher and 0x2 from invalidateAll. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1;

    public VoucherItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root and six tagged text views (0–6), plus eighteen id-only views (7–24).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the voucher before marking bit 0x1 under the lock, then raises the property change
     * and schedules a rebind. The item's views change only when executeBindings runs.
     */
    @Override
    public void setVoucher(@Nullable Voucher voucher) {
        this.mVoucher = voucher;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setVoucher during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Voucher voucher = mVoucher;
        // Mask 0x3 joins both the setVoucher and invalidateAll bits, so either one recomputes and
        // rewrites all six text views.
        long voucherDirty = dirtyFlags & 0x3L;
        boolean amountGreaterThanZero = false;
        java.lang.String amountText;
        java.lang.String moneyWithUnit;
        java.lang.String voucherEndDate;
        java.lang.String voucherSubject;
        java.lang.String voucherName;
        long voucherConditionAmount;

        if (voucherDirty != 0) {
            java.lang.String discountMoney;
            float voucherAmount;
            if (voucher != null) {
                discountMoney = voucher.getDiscountMoney();
                voucherEndDate = voucher.getVoucherName();
                voucherSubject = voucher.getUsedGameName();
                voucherName = voucher.getName();
                voucherAmount = voucher.getUsageMoney();
                voucherConditionAmount = voucher.getUsedTime();
            } else {
                voucherConditionAmount = 0;
                discountMoney = null;
                voucherEndDate = null;
                voucherSubject = null;
                voucherName = null;
                voucherAmount = 0f;
            }
            java.lang.String discountMoneyStr = java.lang.String.valueOf(discountMoney);
            // Only a strictly positive amount counts; 0 and negative amounts both take the
            // zero-hint branch.
            if (voucherAmount > 0f) {
                amountGreaterThanZero = true;
            }
            amountText = StringUtils.floatToString(voucherAmount);
            // Bit 0x8 records the positive case for this pass only, so the sentence below is built
            // only when it will be shown.
            if (voucherDirty != 0) {
                if(amountGreaterThanZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            moneyWithUnit = this.moneyText.getResources().getString(R.string.fragment_voucher_detail_money_unit) + discountMoneyStr;
        } else {
            voucherConditionAmount = 0;
            moneyWithUnit = null;
            voucherEndDate = null;
            voucherSubject = null;
            amountText = null;
            voucherName = null;
        }

        java.lang.String satisfyToUseText;
        // Example: a usage amount of 50 sets bit 0x8. The hint then becomes the "full" string,
        // followed by amountText, followed by the "satisfy to use" string, all read from
        // gameNameText's resources.
        if ((dirtyFlags & 0x8L) != 0) {
            java.lang.String fullText = this.gameNameText.getResources().getString(R.string.item_voucher_full) + amountText;
            satisfyToUseText = fullText + this.gameNameText.getResources().getString(R.string.item_voucher_satisfy_to_use);
        } else {
            satisfyToUseText = null;
        }
        long bindDirty = dirtyFlags & 0x3L;
        // When a rebind is due, a positive amount uses the sentence above and any other amount
        // uses the zero-hint string. When nothing is due, the value stays null and is not applied.
        java.lang.String conditionHint = bindDirty != 0
                ? amountGreaterThanZero ? satisfyToUseText : this.gameNameText.getResources().getString(R.string.item_voucher_zero_hint)
                : null;

        if (bindDirty != 0) {
            TextViewBindingAdapter.setText(this.discountText, amountText);
            // The used game name and used time values go to the recharge helper together with
            // conditionText.
            VoucherAdapter2.RechargeTextHelper.setRechargeText(this.conditionText, voucherSubject, voucherConditionAmount);
            TextViewBindingAdapter.setText(this.moneyText, moneyWithUnit);
            TextViewBindingAdapter.setText(this.gameNameText, conditionHint);
            TextViewBindingAdapter.setText(this.endDateText, voucherEndDate);
            TextViewBindingAdapter.setText(this.hintText, voucherName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x2, which lies in the 0x3 mask, so the next pass rewrites
     * every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The argument order follows the base constructor's parameters. Slot numbers must match
     * sViewsWithIds and the tagged views, or a cast fails.
     */
    private VoucherItemBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root,@NonNull Object[] bindings){
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            );
        // initialize variable
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // discountText and conditionText are held here rather than in the base class; like the
        // other bound views, their binding tags are cleared once stored.
        discountText = (android.widget.TextView) bindings[5];
        this.discountText.setTag(null);
        conditionText = (android.widget.TextView) bindings[6];
        this.conditionText.setTag(null);
        this.moneyText.setTag(null);
        this.gameNameText.setTag(null);
        this.endDateText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so the item's binding can be looked up from the
        // view.
        setRootTag(root);
        // initiate
        invalidateAll();
    }

}

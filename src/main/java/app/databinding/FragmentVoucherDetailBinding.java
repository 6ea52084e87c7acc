/*
 * Binds the voucher detail layout and writes a voucher's fields into six text views. mapBindings
 * fills seventeen slots: the root and six expression-bound text views (slots 1 to 6) are found by
 * their layout tags, and ten views found by id fill slots 7 to 16. setVoucher stores the voucher
 * and flags a rebind. The next executeBindings, or the first one after construction, reads the
 * voucher once and sets every bound text, with null texts and a zero threshold when the voucher is
 * null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_voucher_detail for the game voucher detail; VoucherItemBinding binds the same
 * layout's views for the user's voucher detail.
 */
public class FragmentVoucherDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views start at slot 7 because slots 1 to 6 go to the tagged text views that
        // executeBindings sets.
        sViewsWithIds.put(R.id.tv_game_name, 7);
        sViewsWithIds.put(R.id.tv_game_version_suffix, 8);
        sViewsWithIds.put(R.id.tv_valid_period, 9);
        sViewsWithIds.put(R.id.tv_time_info, 10);
        sViewsWithIds.put(R.id.layout_games, 11);
        sViewsWithIds.put(R.id.ll_games, 12);
        sViewsWithIds.put(R.id.useRecord_container, 13);
        sViewsWithIds.put(R.id.ll_search, 14);
        sViewsWithIds.put(R.id.fl_operation, 15);
        sViewsWithIds.put(R.id.tv_action, 16);
    }

    private final android.view.ViewGroup mboundView0;
    private final android.widget.TextView nameText;
    private final android.widget.TextView moneyText;
    private final android.widget.TextView endDateText;
    private final android.widget.TextView gameNameText;
    private final android.widget.TextView discountText;
    private final android.widget.TextView conditionText;
    public final android.widget.TextView tvGame;
    public final android.widget.TextView tvGameVersionSuffix;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvExpire;
    public final LinearLayout llLoginContainer;
    public final LinearLayout llLoginGames;
    public final LinearLayout useRecordContainer;
    public final LinearLayout llSearch;
    public final android.widget.FrameLayout flOperation;
    public final android.widget.TextView tvButton;
    /**
     * Read once per bind pass in executeBindings; changing the field directly, without setVoucher,
     * flags nothing.
     */
    @androidx.databinding.Bindable
    protected app.model2.Voucher mVoucher;
    /**
     * Bit 0x1 means everything is invalid and bit 0x2 means the voucher changed. Both bits start
     * set.
     */
    private long mDirtyFlags = -1L;

    public FragmentVoucherDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentVoucherDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        // Slot numbers need not follow the field order: the money text is slot 3 and the end date
        // text is slot 2.
        this.moneyText = (android.widget.TextView) bindings[3];
        this.moneyText.setTag(null);
        this.endDateText = (android.widget.TextView) bindings[2];
        this.endDateText.setTag(null);
        this.gameNameText = (android.widget.TextView) bindings[4];
        this.gameNameText.setTag(null);
        this.discountText = (android.widget.TextView) bindings[5];
        this.discountText.setTag(null);
        this.conditionText = (android.widget.TextView) bindings[6];
        this.conditionText.setTag(null);
        this.tvGame = (android.widget.TextView) bindings[7];
        this.tvGameVersionSuffix = (android.widget.TextView) bindings[8];
        this.tvDate = (android.widget.TextView) bindings[9];
        this.tvExpire = (android.widget.TextView) bindings[10];
        this.llLoginContainer = (LinearLayout) bindings[11];
        this.llLoginGames = (LinearLayout) bindings[12];
        this.useRecordContainer = (LinearLayout) bindings[13];
        this.llSearch = (LinearLayout) bindings[14];
        this.flOperation = (android.widget.FrameLayout) bindings[15];
        this.tvButton = (android.widget.TextView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        app.model2.Voucher voucher = mVoucher;
        // Mask 0x3 covers both bits, so either invalidateAll or setVoucher rewrites every text;
        // there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, voucher == null ? null : voucher.getName());
            // A non-null voucher gives the unit string resource with its discount money appended;
            // a null voucher clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(moneyText, voucher == null ? null
                    : moneyText.getResources().getString(R.string.fragment_voucher_detail_money_unit) + voucher.getDiscountMoney());
            // as VoucherItemBinding binds the same views: the threshold (满N元可用, or 无门槛 at 0), the amount,
            // the voucher's own name and the record of its use
            float usageMoney = voucher == null ? 0f : voucher.getUsageMoney();
            // Formatted once and reused for both discountText and the threshold line.
            java.lang.String amountText = app.util.StringUtils.floatToString(usageMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(discountText, amountText);
            // The helper receives the used game name and used time (null and 0 for a null voucher)
            // and sets conditionText itself.
            app.voucher2.VoucherAdapter2.RechargeTextHelper.setRechargeText(conditionText,
                    voucher == null ? null : voucher.getUsedGameName(), voucher == null ? 0 : voucher.getUsedTime());
            // Only a usage money above zero builds the threshold sentence. For 50 it is the full
            // string, then the formatted 50, then the satisfy-to-use string. 0 or less shows the
            // zero hint.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(gameNameText, usageMoney > 0f
                    ? gameNameText.getResources().getString(R.string.item_voucher_full) + amountText
                        + gameNameText.getResources().getString(R.string.item_voucher_satisfy_to_use)
                    : gameNameText.getResources().getString(R.string.item_voucher_zero_hint));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(endDateText, voucher == null ? null : voucher.getVoucherName());
        }
    }

    @Nullable
    public app.model2.Voucher getVoucher() {
        return mVoucher;
    }

    /**
     * The new value only shows after the next bind pass, which requestRebind schedules. Callers
     * that need it at once call executePendingBindings.
     */
    public void setVoucher(@Nullable app.model2.Voucher voucher) {
        this.mVoucher = voucher;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @NonNull
    public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the other inflate methods here, creation goes through DataBindingUtil's layout
        // lookup instead of calling this class's constructor.
        return inflateInternal(inflater, R.layout.fragment_voucher_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

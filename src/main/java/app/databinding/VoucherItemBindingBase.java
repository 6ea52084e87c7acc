/*
 * Holds a voucher list item's views as twenty-two public final fields, made of image views, text
 * views and linear layouts, plus a bindable voucher. Unlike the other bases here, it has no
 * inflate method. Instances therefore come only through a subclass calling the protected
 * constructor. setVoucher is abstract, and mVoucher is the protected slot for the current voucher.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.Voucher;

/**
 * Base of VoucherItemBinding: the views it binds and the variables it takes.
 */
public abstract class VoucherItemBindingBase extends ViewDataBinding {
    public final android.widget.ImageView ivState;
    public final android.widget.ImageView ivSubscript;
    public final android.widget.ImageView ivVoucherLeftBg;
    public final android.widget.ImageView ivVoucherRightBg;
    public final android.widget.LinearLayout llGames;
    public final android.widget.LinearLayout llUseInstruction;
    public final android.widget.LinearLayout playedGameContainer;
    public final android.widget.TextView tvAction;
    public final android.widget.TextView tvGameName;
    public final android.widget.TextView tvGameVersionSuffix;
    public final android.widget.TextView hintText;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView endDateText;
    public final android.widget.TextView tvValidTime;
    public final android.widget.TextView gameNameText;
    public final android.widget.LinearLayout useRecordContainer;
    public final android.widget.TextView moneyText;
    public final android.widget.ImageView ivTag;
    public final android.widget.TextView tvTimeInfo;
    public final android.widget.TextView tvValidPeriod;
    public final android.widget.LinearLayout layoutGames;
    public final android.widget.LinearLayout layoutUsedGame;

    /**
     * There is no getter for this field. Only code in this package or in subclasses can read it.
     */
    @Bindable
    protected Voucher mVoucher;

    /**
     * Arguments map to fields strictly by position. Many share a type, so swapping two TextViews
     * or two LinearLayouts still compiles but binds the wrong view.
     */
    protected VoucherItemBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ivState, android.widget.ImageView ivSubscript, android.widget.ImageView ivVoucherLeftBg, android.widget.ImageView ivVoucherRightBg, android.widget.LinearLayout llGames, android.widget.LinearLayout llUseInstruction, android.widget.LinearLayout playedGameContainer, android.widget.TextView tvAction, android.widget.TextView tvGameName, android.widget.TextView tvGameVersionSuffix, android.widget.TextView hintText, android.widget.TextView tvTime, android.widget.TextView endDateText, android.widget.TextView tvValidTime, android.widget.TextView gameNameText, android.widget.LinearLayout useRecordContainer, android.widget.TextView moneyText, android.widget.ImageView ivTag, android.widget.TextView tvTimeInfo, android.widget.TextView tvValidPeriod, android.widget.LinearLayout layoutGames, android.widget.LinearLayout layoutUsedGame) {
        super(bindingComponent, root, localFieldCount);
        this.ivState = ivState;
        this.ivSubscript = ivSubscript;
        this.ivVoucherLeftBg = ivVoucherLeftBg;
        this.ivVoucherRightBg = ivVoucherRightBg;
        this.llGames = llGames;
        this.llUseInstruction = llUseInstruction;
        this.playedGameContainer = playedGameContainer;
        this.tvAction = tvAction;
        this.tvGameName = tvGameName;
        this.tvGameVersionSuffix = tvGameVersionSuffix;
        this.hintText = hintText;
        this.tvTime = tvTime;
        this.endDateText = endDateText;
        this.tvValidTime = tvValidTime;
        this.gameNameText = gameNameText;
        this.useRecordContainer = useRecordContainer;
        this.moneyText = moneyText;
        this.ivTag = ivTag;
        this.tvTimeInfo = tvTimeInfo;
        this.tvValidPeriod = tvValidPeriod;
        this.layoutGames = layoutGames;
        this.layoutUsedGame = layoutUsedGame;
    }

    /**
     * Abstract, so the subclass decides how a voucher, which may be null, is applied to the views.
     */
    public abstract void setVoucher(@Nullable Voucher voucher);
}

/*
 * Abstract data-binding holder for a layout that shows a Voucher. It declares public final
 * references to the layout's views and a bindable data field. Writing the data and pushing it into
 * the views is left to a concrete subclass through setData. The constructor hands
 * bindingComponent, root and localFieldCount to ViewDataBinding and then stores each view
 * reference.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.Voucher;
import com.gh.zqzs.common.widget.layout.ShrinkWrapLinearLayout;

public abstract class GameDetailBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ShrinkWrapLinearLayout bottomLayout;

    @NonNull
    public final TextView tvRelationSubAccount;
    @NonNull
    public final TextView tvGameVersionSuffix;
    @NonNull
    public final ImageView ivSubscript;

    @Bindable
    protected Voucher data;

    /**
     * The parameter order differs from the order the fields are declared in: divider comes after
     * ratingText, and the last three views follow bottomLayout. A subclass passes its views by
     * position in exactly this order, so reordering these parameters silently swaps views of the
     * same type.
     */
    protected GameDetailBinding3(Object bindingComponent, View root, int localFieldCount,
                                 TextView titleText,
                                 ImageView iconImage,
                                 ImageView arrowImage,
                                 ImageView shareImage,
                                 ImageView closeImage,
                                 ConstraintLayout contentLayout,
                                 TextView priceText,
                                 TextView discountText,
                                 TextView tagText,
                                 TextView timeText,
                                 TextView statusText,
                                 TextView nameText,
                                 TextView ratingText,
                                 View divider,
                                 TextView actionText, ShrinkWrapLinearLayout bottomLayout,
                                 TextView tvRelationSubAccount, TextView tvGameVersionSuffix, ImageView ivSubscript) {

        // localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks. The super call must come first, before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.shareImage = shareImage;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.discountText = discountText;
        this.tagText = tagText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.nameText = nameText;
        this.ratingText = ratingText;
        this.divider = divider;
        this.actionText = actionText;
        this.bottomLayout = bottomLayout;
        this.tvRelationSubAccount = tvRelationSubAccount;
        this.tvGameVersionSuffix = tvGameVersionSuffix;
        this.ivSubscript = ivSubscript;
    }

    /**
     * Accepts null. The implementation lives in the generated subclass, which is expected to store
     * the value and request a rebind.
     */
    public abstract void setData(@Nullable Voucher Data);
}

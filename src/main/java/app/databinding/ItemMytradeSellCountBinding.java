/*
 * Shows one sale listing: setItem stores the MyTradeSellout, marks bit 0x1 and requests a rebind.
 * executeBindings then writes the title, both prices, the status label and three status-driven
 * buttons, and pushes the game's fields into an included game-icon binding. That included binding
 * is a child: this binding forwards pending checks, invalidation and execution to it, so the row
 * is settled only when both are. The dirty word is shared with the setters under the instance
 * lock.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.MyTradeSellout;
import app.sell.SellAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_mytrade_sell_count: a listing the user sells, with its game, title, price, state
 * and the three state-driven buttons. Bit 0x1 is the item, 0x2 a full rebind.
 */
public class ItemMytradeSellCountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Ten slots in all; the include sits inside view 1, the game row, and its binding is
        // stored in slot 9, after the tagged views at 0 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"piece_game_icon"}, new int[]{9}, new int[]{R.layout.piece_game_icon});
    }
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout gameRow;
    @NonNull
    public final PieceGameIconBinding gameIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView payAmountText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView primaryButton;
    @NonNull
    public final TextView secondaryButton;
    @NonNull
    public final TextView tertiaryButton;
    @Nullable
    protected MyTradeSellout mItem;
    private long mDirtyFlags = -1L;

    public ItemMytradeSellCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemMytradeSellCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.gameRow = (LinearLayout) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.priceText = (TextView) bindings[3];
        this.payAmountText = (TextView) bindings[4];
        this.statusText = (TextView) bindings[5];
        this.primaryButton = (TextView) bindings[6];
        this.secondaryButton = (TextView) bindings[7];
        this.tertiaryButton = (TextView) bindings[8];
        // Clears the binding tags of slots 1 to 8; slot 0 was cleared above, and slot 9 holds a
        // binding rather than a view.
        for (int i = 1; i < 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        this.gameIcon = (PieceGameIconBinding) bindings[9];
        // Registers the game icon as a child binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.gameIcon);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable MyTradeSellout item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public MyTradeSellout getItem() {
        return mItem;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Cascades so a full refresh also rebinds the icon piece, whose fields this class sets
        // only when the game is non-null.
        gameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still counts as pending while the child has pending bindings, even when none of
        // its own bits are set.
        if (gameIcon.hasPendingBindings()) {
            return true;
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
        MyTradeSellout item = mItem;
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // With a null game the icon piece is left untouched and keeps whatever the previous
            // item put there.
            if (item.getGame() != null) {
                gameIcon.setIcon(item.getGame().getIcon());
                gameIcon.setOriginalIcon(item.getGame().getOriginalIcon());
                gameIcon.setCornerMark(item.getGame().getCornerMark());
                gameIcon.setName(item.getGame().getName());
            }
            TextViewBindingAdapter.setText(titleText, item.getTitle());
            // Concatenation appends one fixed suffix character to the value, so a price of 25 is
            // shown as 25 followed by that character.
            TextViewBindingAdapter.setText(priceText, item.getPrice() + "\u5143");
            TextViewBindingAdapter.setText(payAmountText, item.getPay_amount() + "\u5143");
            // The four status views all take the same status value, each through its own
            // StatusBinder helper.
            SellAdapter.StatusBinder.bindStatusLabel(statusText, item.getStatus());
            SellAdapter.StatusBinder.bindSaleToggle(primaryButton, item.getStatus());
            SellAdapter.StatusBinder.bindModifyPrice(secondaryButton, item.getStatus());
            SellAdapter.StatusBinder.bindActionButton(tertiaryButton, item.getStatus());
        }
        // Runs outside the dirty check, so on every pass the child flushes its own pending
        // bindings, including the values set just above.
        ViewDataBinding.executeBindingsOn(gameIcon);
    }

    @NonNull
    public static ItemMytradeSellCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMytradeSellCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_mytrade_sell_count, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

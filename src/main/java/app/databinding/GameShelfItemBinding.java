/*
 * Concrete binding for a sell-listing row backed by a MyTradeSellout. setItem stores the item and
 * sets dirty bit 0x2. executeBindings derives a price string, a server-area string, auto-off-shelf
 * text and two visibilities from the item and its game. It pushes these into text views and into
 * the nested piece_game_icon binding, and passes the status string to SellAdapter.StatusBinder
 * helpers for the label and three buttons. The 14 mapped slots hold the root, the bound views, the
 * nested binding in slot 12 and the id-only vp_header in slot 13. Bit 0x4 marks full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.GameIcon;
import app.model2.MyTradeSellout;
import app.sell.SellAdapter;
import com.beieryouxi.zqshouyou.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GameShelfItemBinding extends GameShelfItemBindingBase {

    /**
     * Fourteen slots, indexed 0 to 13, as filled by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    private final TextView statusText;
    private final TextView priceText;
    private final TextView titleText;
    private long dirtyFlags;

    static {
        // The RelativeLayout in slot 5 includes piece_game_icon, and that layout's binding is
        // stored in slot 12.
        includes.setIncludes(5, new String[]{"piece_game_icon"}, new int[]{12}, new int[]{R.layout.piece_game_icon});
        viewsWithIds = new SparseIntArray();
        // vp_header has no binding expression but is still collected by id into slot 13, which is
        // passed to the base as its last view.
        viewsWithIds.put(R.id.vp_header, 13);
    }

    public GameShelfItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, viewsWithIds));
    }

    private GameShelfItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The arguments follow the base constructor's positional order, not slot order. Changing
        // either side has to keep the two lined up.
        super(bindingComponent, view, 1, (TextView) objects[10]
                , (RelativeLayout) objects[5]
                , (PieceGameIconBinding) objects[12]
                , (TextView) objects[11]
                , (TextView) objects[9]
                , (TextView) objects[4]
                , (TextView) objects[6]
                , (TextView) objects[2]
                , (TextView) objects[3]
                , (RelativeLayout) objects[13]
        );
        dirtyFlags = -1;
        sellPriceText.setTag(null);
        gameIconLayout.setTag(null);
        setContainedBinding(gameIcon);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        titleText = (TextView) objects[1];
        titleText.setTag(null);
        statusText = (TextView) objects[7];
        statusText.setTag(null);
        priceText = (TextView) objects[8];
        priceText.setTag(null);
        offShelfText.setTag(null);
        itemTitleText.setTag(null);
        actionButton.setTag(null);
        gameNameText.setTag(null);
        saleToggleButton.setTag(null);
        modifyPriceButton.setTag(null);
        setRootTag(view);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (gameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which the 0x6 mask in executeBindings also matches, so every
            // item-derived view is refreshed.
            dirtyFlags = 4;
        }
        gameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public void setItem(@Nullable MyTradeSellout Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells listeners that bindable property id 73 changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and resets the flags under the lock so that concurrent setItem calls trigger
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyTradeSellout Item = this.item;
        int Price = 0;
        String ServerName = null;
        int status = 0;
        String Status = null;
        GameIcon Game = null;
        String GameShowName = null;
        String GameIcon = null;
        String Title = null;
        String Online = null;
        String iconUrl = null;

        int visible = 0;
        int android_visibility = 0;

        String BtnTxt = null;

        boolean boolean_ = false;

        String add = null;

        String areaText = null;
        String Tag = null;

        boolean Booleans_length = false;

        int PropertySize = 0;
        boolean AT = false;
        if ((dirtyFlags & 0x6L) != 0) {
            if (Item != null) {
                Price = Item.getPrice();
                ServerName = Item.getServer_name();
                Title = Item.getTitle();
                status = Item.getExpire_day();
                Game = Item.getGame();
                Status = Item.getStatus();
            }
            // The int price is concatenated with the price_unit string. A null item leaves Price
            // at 0, so the text becomes "0" followed by the unit.
            add = Price + sellPriceText.getResources().getString(R.string.price_unit);
            // If the item or its server name is null, Java string concatenation appends the
            // literal text "null".
            areaText = priceText.getResources().getString(R.string.dialog_recover_account_area_clothing) + ServerName;
            // An expire-day value of exactly 1 selects the "tomorrow" text. Any other value sets
            // bit 0x8, which makes the days text below get built.
            boolean_ = (status == 1);
            if ((dirtyFlags & 0x6L) != 0) {
                if (boolean_) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (Game != null) {
                GameShowName = Game.getShowName();
                GameIcon = Game.getIcon();
                Tag = Game.getCornerMark();
                iconUrl = Game.getOriginalIcon();
                Online = Game.getVersionSuffix();
            }
            if (Status != null) {
                // True only for the exact status "sale". For any other value, bit 0x80 is set so
                // that "pause" is checked further down.
                Booleans_length = Status.equals("sale");
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (Booleans_length) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (Online != null) {
                PropertySize = Online.length();
            }
            // Only a suffix of length 1 or more makes statusText visible. A null or empty suffix
            // hides it.
            AT = PropertySize > 0;
            if ((dirtyFlags & 0x6L) != 0) {
                if (AT) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            android_visibility = (AT) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        String Text = null;
        if ((dirtyFlags & 0x8L) != 0) {
            // For example, an expire-day of 3 produces "3" followed by the days_auto_off_shelf
            // string.
            Text = status + offShelfText.getResources().getString(R.string.days_auto_off_shelf);
        }
        boolean paused = false;
        if ((dirtyFlags & 0x80L) != 0) {
            if (Status != null)
                paused = Status.equals("pause");
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When boolean_ is false, Text has already been built, because that same case set bit
            // 0x8.
            BtnTxt = boolean_ ? offShelfText.getResources().getString(R.string.tomorrow_auto_off_shelf) : Text;
        }
        // The off-shelf text is shown only while the listing status is "sale" or "pause". Any
        // other status, or null, hides it.
        boolean SHARE_OPEN = (Booleans_length) ? true : paused;
        if ((dirtyFlags & 0x6L) != 0) {
            if (SHARE_OPEN) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            visible = SHARE_OPEN ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.sellPriceText, add);
            this.gameIcon.setCornerMark(Tag);
            this.gameIcon.setIcon(GameIcon);
            this.gameIcon.setOriginalIcon(iconUrl);
            // Despite its name, titleText receives the status label here, and the StatusBinder
            // helper decides its content from Status.
            SellAdapter.StatusBinder.bindStatusLabel(this.titleText, Status);
            // statusText shows the game's version suffix, using the visibility derived from the
            // suffix length.
            TextViewBindingAdapter.setText(this.statusText, Online);
            this.statusText.setVisibility(android_visibility);
            // priceText receives the server-area string, while the price itself goes to
            // sellPriceText.
            TextViewBindingAdapter.setText(this.priceText, areaText);
            TextViewBindingAdapter.setText(this.offShelfText, BtnTxt);
            this.offShelfText.setVisibility(visible);
            TextViewBindingAdapter.setText(this.itemTitleText, Title);
            SellAdapter.StatusBinder.bindActionButton(this.actionButton, Status);
            TextViewBindingAdapter.setText(this.gameNameText, GameShowName);
            SellAdapter.StatusBinder.bindSaleToggle(this.saleToggleButton, Status);
            SellAdapter.StatusBinder.bindModifyPrice(this.modifyPriceButton, Status);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation, because the radius depends on a dimension resource
            // only.
            this.gameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius_9));
        }
        // Flushes the nested icon binding after its setters so it updates within this pass.
        ViewDataBinding.executeBindingsOn(gameIcon);
    }

}

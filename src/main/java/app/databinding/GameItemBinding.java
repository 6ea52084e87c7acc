/*
 * Binds one sold-account entry to a list row: game name, description, platform, first image,
 * price, creation date and paid amount, plus the icon, original icon, corner mark and radius of an
 * included icon piece. setGameItem stores the entry, sets its dirty bit and requests a rebind; the
 * data-binding framework later calls executeBindings, which reads the entry once and writes the
 * row's views. The dirty flags are read and written only while holding the binding's own lock, and
 * executeBindings copies and clears them in one step before doing any work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.SellingAccountEntity;
import app.util.BindingAdapters;
import com.beieryouxi.zqshouyou.R;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public class GameItemBinding extends BuyAccountItemBinding {

    /**
     * Bit 0x2 marks a new game item and 0x4 a full refresh; starting at -1 keeps every bit set
     * until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    private final RelativeLayout rlTimeType;
    @NonNull
    private final TextView tvGameDesc;

    @NonNull
    private final ShapeableImageView ivGameIcon;

    @NonNull
    private final TextView tvGameName;

    @NonNull
    private final TextView tvPlatform;

    @NonNull
    private final TextView tvTimeLabel;

    @NonNull
    private final TextView tvTimeValue;


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen binding slots: 0 to 8 are tagged views, slot 1 holds an include of
        // piece_game_icon whose binding lands in slot 9, and slots 10 to 12 are the id-only views
        // mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1
                , new String[]{"piece_game_icon"}
                , new int[]{9}
                , new int[]{R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_ios, 10);
        sViewsWithIds.put(R.id.iv_android, 11);
        sViewsWithIds.put(R.id.time_type, 12);
    }

    public GameItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private GameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the included icon binding, both platform icons, the pay-amount text
        // from slot 6 and the time-type view, so those fields are declared there rather than here.
        super(bindingComponent, root, 1
                , (PieceGameIconBinding) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
        );
        // Links the included icon binding to this one as a child; executeBindings later drives it
        // through executeBindingsOn after setting its values.
        this.setContainedBinding(pieceGameIcon);


        this.rootLayout = (LinearLayout) bindings[0];
        // Each view is cleared of the tag mapBindings used to find it, so the tag does not stay on
        // the view.
        this.rootLayout.setTag(null);
        this.rlTimeType = (RelativeLayout) bindings[1];
        this.rlTimeType.setTag(null);
        this.tvGameDesc = (TextView) bindings[3];
        this.tvGameDesc.setTag(null);
        this.ivGameIcon = (ShapeableImageView) bindings[4];
        this.ivGameIcon.setTag(null);
        this.tvGameName = (TextView) bindings[2];
        this.tvGameName.setTag(null);
        this.tvPlatform = (TextView) bindings[5];
        this.tvPlatform.setTag(null);
        this.tvTimeLabel = (TextView) bindings[7];
        this.tvTimeLabel.setTag(null);
        this.tvTimeValue = (TextView) bindings[8];
        this.tvTimeValue.setTag(null);
        this.tvPayAmount.setTag(null);

        setRootTag(root);
        // Starts with a full refresh, which is also the only pass that sets the icon radius.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included icon piece keeps its own dirty state, so a pending change there also counts
        // as pending here.
        if (pieceGameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the included binding as well makes the icon piece rewrite all of its views
        // on the next pass.
        pieceGameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public void setGameItem(@Nullable SellingAccountEntity gameItem) {
        this.mGameItem = gameItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified first; the views themselves change only when the requested rebind
        // runs executeBindings.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SellingAccountEntity gameItem = this.mGameItem;
        double gameItemPayAmount = 0.0;
        // Mask 0x6 covers a new item (0x2) and a full refresh (0x4); either one recomputes all
        // item-derived values.
        long gameItemDirty = dirtyFlags & 0x6L;
        int gameDescVisibility = 0;
        String gameItemOriginalIcon;
        String gameItemCornerMark;
        String payAmountText;
        String priceText;
        String imageUrl;
        String gameItemPlatform;
        String gameItemGameDesc;
        String gameItemGameIcon;
        String gameItemGameName;
        long gameItemCreatedTime;
        if (gameItemDirty != 0) {
            List<String> gameItemImages;
            int gameItemPrice;
            if (gameItem != null) {
                gameItemCornerMark = gameItem.getCornerMark();
                gameItemPrice = gameItem.getPrice();
                gameItemPlatform = gameItem.getPlatform();
                gameItemGameDesc = gameItem.getGameDesc();
                gameItemImages = gameItem.getImages();
                gameItemGameIcon = gameItem.getGameIcon();
                gameItemGameName = gameItem.getGameName();
                gameItemCreatedTime = gameItem.getCreatedTime();
                gameItemPayAmount = gameItem.getPayAmount();
                gameItemOriginalIcon = gameItem.getOriginalIcon();
            } else {
                // A null item leaves every text null, the creation time 0, the price 0 and the pay
                // amount at its initial 0.0.
                gameItemCreatedTime = 0L;
                gameItemOriginalIcon = null;
                gameItemImages = null;
                gameItemCornerMark = null;
                gameItemPrice = 0;
                gameItemPlatform = null;
                gameItemGameDesc = null;
                gameItemGameIcon = null;
                gameItemGameName = null;
            }
            // Numbers are formatted by plain concatenation with a unit suffix: a price of 30 gives
            // "30" then the suffix, and a double pay amount of 12 keeps its decimal as "12.0".
            priceText = gameItemPrice + "\u5143";
            payAmountText = gameItemPayAmount + "\u5143";
            boolean gameDescEmpty;
            // Only an empty description hides the view; a null description leaves gameDescEmpty
            // false, so the view stays visible with no text.
            if (gameItemGameDesc != null) {
                gameDescEmpty = gameItemGameDesc.isEmpty();
            } else {
                gameDescEmpty = false;
            }
            if (gameItemDirty != 0) {
                // These bits go only into the local copy and record which branch was taken;
                // nothing later in this method reads them.
                dirtyFlags |= gameDescEmpty ? 16L : 8L;
            }
            // The row image is the first entry of the item's image list, taken with getFromList at
            // index 0.
            imageUrl = gameItemImages != null ? getFromList(gameItemImages, 0) : null;
            if (gameDescEmpty) {
                // 8 is View.GONE; otherwise the value stays 0, View.VISIBLE.
                gameDescVisibility = 8;
            }
        } else {
            gameItemCreatedTime = 0L;
            gameItemOriginalIcon = null;
            gameItemGameName = null;
            gameItemGameDesc = null;
            imageUrl = null;
            gameItemPlatform = null;
            priceText = null;
            payAmountText = null;
            gameItemGameIcon = null;
            gameItemCornerMark = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            pieceGameIcon.setIcon(gameItemGameIcon);
            pieceGameIcon.setOriginalIcon(gameItemOriginalIcon);
            pieceGameIcon.setCornerMark(gameItemCornerMark);
            TextViewBindingAdapter.setText(this.tvGameName, gameItemGameName);
            TextViewBindingAdapter.setText(this.tvGameDesc, gameItemGameDesc);
            this.tvGameDesc.setVisibility(gameDescVisibility);
            BindingAdapters.loadImageUrlResized(this.ivGameIcon, imageUrl);
            TextViewBindingAdapter.setText(this.tvPlatform, gameItemPlatform);
            // tvTimeLabel shows the price text and tvTimeValue the creation time as a
            // year-month-day date.
            TextViewBindingAdapter.setText(this.tvTimeLabel, priceText);
            BindingAdapters.setDateYmd(this.tvTimeValue, gameItemCreatedTime);
            // tvPayAmount is declared in the parent and shows the paid amount text.
            TextViewBindingAdapter.setText(this.tvPayAmount, payAmountText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The radius is read from resources only on a full refresh, because it does not depend
            // on the item.
            pieceGameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius_9));
        }
        // Runs the included icon piece's pending bindings now, right after its setters were called
        // above.
        executeBindingsOn(pieceGameIcon);
    }
}

/*
 * Binds a MyTradeBuyin record onto a trade buy-in row that includes a game-icon binding. setBuyin
 * stores the record, sets dirty bit 0x2 and requests a rebind; invalidateAll sets 0x4 and
 * invalidates the included binding. When 0x2 or 0x4 is set, executeBindings derives the texts and
 * visibilities from the record's status, price, quantity and notes. It sets the icon radius only
 * on a full invalidate and ends by running the included binding's pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.data.MyTradeBuyin;

/**
 * Views from slots 1 to 6 and 9 to 13, including the included binding in slot 12, go to the base
 * class; this class keeps slots 0, 7 and 8.
 */
public class TradeBuyinBinding extends TradeBuyinBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    // View index 5 contains one include of piece_game_icon, whose binding lands in slot 12;
    // vp_header is the only id-only view, in slot 13.
    sIncludes.setIncludes(5,
        new String[]{"piece_game_icon"},
        new int[]{12},
        new int[]{R.layout.piece_game_icon});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vp_header, 13);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView tvPrice;
  @NonNull
  private final TextView tvSellerNotes;
  // state
  private long mDirtyFlags = -1L;

  public TradeBuyinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots cover indices 0 to 13.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private TradeBuyinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.TextView) bindings[10],
        (android.widget.RelativeLayout) bindings[5],
        (PieceGameIconBinding) bindings[12],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[4],
        (android.widget.RelativeLayout) bindings[13]
    );
    this.tvPriceValue.setTag(null);
    this.rlPriceRow.setTag(null);
    // Makes this binding the container of the included icon binding.
    this.setContainedBinding(this.includedGameIcon);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvPrice = (android.widget.TextView) bindings[7];
    this.tvPrice.setTag(null);
    this.tvSellerNotes = (android.widget.TextView) bindings[8];
    this.tvSellerNotes.setTag(null);
    this.tvSeller.setTag(null);
    this.tvStatus.setTag(null);
    this.tvStatusDetail.setTag(null);
    this.tvActionStatus.setTag(null);
    this.tvOrderTime.setTag(null);
    this.tvStatusText.setTag(null);
    this.tvPay.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with 0x4, so the first pass binds every value and the icon
    // radius.
    invalidateAll();
  }

  @Override
  public void setBuyin(@Nullable MyTradeBuyin Buyin) {
    // Bit 0x2 falls in the 0x6 mask that rebinds all record-derived views.
    this.mBuyin = Buyin;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included icon binding also counts as pending here.
    if (includedGameIcon.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The included binding is invalidated as well, so its values are rebound in this pass.
    includedGameIcon.invalidateAll();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Snapshot-and-clear under the lock: a setBuyin call during the pass sets fresh bits and
    // triggers another pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gh.zqzs.data.MyTradeBuyin buyin = this.mBuyin;
    java.lang.String buyinStatus = null;
    java.lang.String buyinCornerMark = null;
    java.lang.String buyinIconUrl = null;
    java.lang.String buyinStatusDetail = null;
    java.lang.String buyinOrderTime = null;
    java.lang.String buyinOriginalIcon = null;
    boolean buyinPriceHasLength = false;
    java.lang.String buyinSellerNotes = null;
    String stringConcatResourcesStringDialogRecoverAccountAreaClothingBu = null;
    java.lang.String buyinPrice = null;
    int buyinQuantity = 0;
    String stringConcatQuantityResourcesStringPriceUnit = null;
    java.lang.String buyinBuyerNotes = null;
    java.lang.String resourcesGetStringFragmentGoodsDetailSellerNotesBu = null;
    int buyinPriceLength = 0;
    int buyinPriceHasLengthBuyinStatusStringUnprocessedStringResourcesStringBu = 0;
    int buyinStatusStringUnprocessedBuyinStatusStringUnprocessedStringResourcesStringBu = 0;
    float substituteDimensionGame_icon_radius_9GameIcon_radius_9 = 0;

    if ((dirtyFlags & 0x6L) != 0) {

      // With a null record every string stays null and quantity stays 0; the concatenations below
      // still run.
      if (buyin != null) {
        // read buyin.status
        buyinStatus = buyin.getStatus();
        // read buyin.cornerMark
        buyinCornerMark = buyin.getCornerMark();
        // read buyin.originalIcon
        buyinOriginalIcon = buyin.getOriginalIcon();
        // read buyin.orderTime
        buyinOrderTime = buyin.getOrderTime();
        // read buyin.sellerNotes
        buyinSellerNotes = buyin.getSellerNotes();
        // read buyin.quantity
        buyinQuantity = buyin.getQuantity();
        // read buyin.iconUrl
        buyinIconUrl = buyin.getIconUrl();
        // read buyin.statusDetail
        buyinStatusDetail = buyin.getStatusDetail();
        // read buyin.buyerNotes
        buyinBuyerNotes = buyin.getBuyerNotes();
        // read buyin.price
        buyinPrice = buyin.getPrice();
      }
      // Only the exact status "unprocessed" shows tvStatus; null and any other value hide it.
      boolean buyinStatusStringUnprocessed = false;
      if (buyinStatus != null) {
        // read buyin.status.equals("unprocessed")
        buyinStatusStringUnprocessed = buyinStatus.equals("unprocessed");
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (buyinStatusStringUnprocessed) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      // read @string/dialog_recover_account_area_clothing + buyin.sellerNotes
      stringConcatResourcesStringDialogRecoverAccountAreaClothingBu = (tvSellerNotes.getResources().getString(R.string.dialog_recover_account_area_clothing)) + (buyinSellerNotes);
      // read buyin.quantity + @string/price_unit
      stringConcatQuantityResourcesStringPriceUnit = (buyinQuantity + "") + (tvPriceValue.getResources().getString(R.string.price_unit));
      // read @string/fragment_goods_detail_seller_notes + buyin.buyerNotes
      resourcesGetStringFragmentGoodsDetailSellerNotesBu = (tvSeller.getResources().getString(R.string.fragment_goods_detail_seller_notes)) + (buyinBuyerNotes);
      // A null price keeps the length at 0, which hides tvPrice; "12.5" (length 4) shows it and ""
      // hides it.
      if (buyinPrice != null) {
        // read buyin.price.length
        buyinPriceLength = buyinPrice.length();
      }
      // read buyin.status.equals("unprocessed") ? View.VISIBLE : View.GONE
      buyinStatusStringUnprocessedBuyinStatusStringUnprocessedStringResourcesStringBu = ((buyinStatusStringUnprocessed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      if (buyinPriceLength > 0) {
        // read buyin.price.length > 0
        buyinPriceHasLength = buyinPriceLength > 0;
      }
      if ((dirtyFlags & 0x6L) != 0) {
        if (buyinPriceHasLength) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      // read buyin.price.length > 0 ? View.VISIBLE : View.GONE
      buyinPriceHasLengthBuyinStatusStringUnprocessedStringResourcesStringBu = ((buyinPriceHasLength) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // tvPriceValue shows the quantity plus the unit, while tvPrice shows the raw price string.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceValue, stringConcatQuantityResourcesStringPriceUnit);
      this.includedGameIcon.setCornerMark(buyinCornerMark);
      this.includedGameIcon.setIcon(buyinIconUrl);
      this.includedGameIcon.setOriginalIcon(buyinOriginalIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, buyinPrice);
      this.tvPrice.setVisibility(buyinPriceHasLengthBuyinStatusStringUnprocessedStringResourcesStringBu);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSellerNotes, stringConcatResourcesStringDialogRecoverAccountAreaClothingBu);
      // setSuccessVisibility receives the whole record, which may be null. The same view's text is
      // then set to the seller-notes prefix followed by the buyer notes.
      app.mytrade.BuyInAdapter.BuyInBindings.setSuccessVisibility(this.tvSeller, buyin);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeller, resourcesGetStringFragmentGoodsDetailSellerNotesBu);
      this.tvStatus.setVisibility(buyinStatusStringUnprocessedBuyinStatusStringUnprocessedStringResourcesStringBu);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusDetail, buyinStatusDetail);
      // The raw status, possibly null, drives the action text, the status text and the pay view's
      // visibility through the BuyInBindings helpers.
      app.mytrade.BuyInAdapter.BuyInBindings.setStatusAction(this.tvActionStatus, buyinStatus);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTime, buyinOrderTime);
      app.mytrade.BuyInAdapter.BuyInBindings.setStatusText(this.tvStatusText, buyinStatus);
      app.mytrade.BuyInAdapter.BuyInBindings.setPayVisibility(this.tvPay, buyinStatus);
    }
    // The radius depends only on resources, so it is read on a full invalidate only.
    if ((dirtyFlags & 0x4L) != 0) {
      // read getRoot().getResources().getDimension(R.dimen.game_icon_radius_9)
      substituteDimensionGame_icon_radius_9GameIcon_radius_9 = getRoot().getResources().getDimension(R.dimen.game_icon_radius_9);
      this.includedGameIcon.setRadius(substituteDimensionGame_icon_radius_9GameIcon_radius_9);
    }
    // Runs the included binding's pass after its setters, so the icon values apply now.
    ViewDataBinding.executeBindingsOn(includedGameIcon);
  }
}

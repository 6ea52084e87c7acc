/*
 * Binds an account listing's detail screen from two inputs: a SellingAccountDetail given to
 * setOrder and a reviewing flag given to setReviewing. Each setter stores its value, sets its
 * dirty bit and requests a rebind; executeBindings then copies and clears the flags under a lock
 * and writes only the views whose inputs changed. Order data drives the price and recharge texts,
 * notes, title, description, game name, version suffix, server line, three dates and the online
 * and status markers. The reviewing flag alone decides whether the scroll view is shown. Views
 * declared here are tagged ones; the parent holds the rest.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.Game;
import app.model2.SellingAccountDetail;
import app.util.BindingAdapters;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;
import com.gh.zqzs.common.widget.text.SuperTextView;
import com.to.aboomy.pager2banner.Banner;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GoodsDetailBinding extends FragmentGoodsDetailBinding {

    // bit 0: order, bit 1: reviewing, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    private final FrameLayout rootFrame;

    /**
     * Its visibility is the one view state driven by the reviewing flag.
     */
    private final ScrollView scrollView;

    /**
     * Filled with the order's creation date as year-month-day, not a price; tvTotalRecharge and
     * tvRecharge receive the reviewed and finish times as date-times.
     */
    @NonNull
    private final TextView tvPrice;

    @NonNull
    private final TextView tvTotalRecharge;

    @NonNull
    private final TextView tvSellerNotes;

    @NonNull
    private final TextView tvCustomerNotes;

    @NonNull
    private final TextView tvNavigationHint;

    @NonNull
    private final TextView tvRecharge;

    @NonNull
    private final TextView tvSellerNotesTitle;

    @NonNull
    private final TextView tvCustomerNotesTitle;

    @NonNull
    private final ImageView ivStatus;


    /**
     * There are no included layouts, so mapBindings resolves only the tagged views and the ids
     * mapped below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root_container, 18);
        sViewsWithIds.put(R.id.looping_banner, 19);
        sViewsWithIds.put(R.id.navigation_hint, 20);
        sViewsWithIds.put(R.id.tv_label_game_name, 21);
        sViewsWithIds.put(R.id.tv_platform, 22);
        sViewsWithIds.put(R.id.iv_ios, 23);
        sViewsWithIds.put(R.id.iv_android, 24);
        sViewsWithIds.put(R.id.tv_create_time, 25);
        sViewsWithIds.put(R.id.tv_created_day, 26);
        sViewsWithIds.put(R.id.tv_upper_time, 27);
        sViewsWithIds.put(R.id.ll_trading_time, 28);
        sViewsWithIds.put(R.id.recommend_header_view, 29);
        sViewsWithIds.put(R.id.tv_more, 30);
        sViewsWithIds.put(R.id.iv_back, 31);
        sViewsWithIds.put(R.id.bt_action, 32);
        sViewsWithIds.put(R.id.pg_list_loading, 33);
        sViewsWithIds.put(R.id.tv_error, 34);
        sViewsWithIds.put(R.id.swipe_refresh, 35);
        sViewsWithIds.put(R.id.tv_image_index, 36);
    }

    public GoodsDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 37 slots. Indices 0 to 17 are views found by tag, and 18 to 36 are the ids
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private GoodsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the id-mapped views 18 to 36 and the tagged slots 2, 3, 7, 8, 10, 11
        // and 12; the other tagged slots are kept in this class's own fields below.
        super(bindingComponent, root, 0
                , (TextView) bindings[32]
                , (ImageView) bindings[24]
                , (ImageView) bindings[31]
                , (ImageView) bindings[23]
                , (LinearLayout) bindings[28]
                , (Banner) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[3]
                , (LoadingView) bindings[33]
                , (RelativeLayout) bindings[29]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (SuperTextView) bindings[10]
                , (TextView) bindings[34]
                , (TextView) bindings[8]
                , (TextView) bindings[21]
                , (TextView) bindings[30]
                , (TextView) bindings[22]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[27]
                , (SwipeRefreshLayout) bindings[35]
                , (TextView) bindings[36]
        );


        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.tvPrice = (TextView) bindings[13];
        this.tvPrice.setTag(null);
        this.tvTotalRecharge = (TextView) bindings[14];
        this.tvTotalRecharge.setTag(null);
        this.tvRecharge = (TextView) bindings[15];
        this.tvRecharge.setTag(null);
        this.tvSellerNotes = (TextView) bindings[16];
        this.tvSellerNotes.setTag(null);
        this.tvCustomerNotes = (TextView) bindings[17];
        this.tvCustomerNotes.setTag(null);
        this.tvSellerNotesTitle = (TextView) bindings[4];
        this.tvSellerNotesTitle.setTag(null);
        this.tvCustomerNotesTitle = (TextView) bindings[5];
        this.tvCustomerNotesTitle.setTag(null);
        this.ivStatus = (ImageView) bindings[6];
        this.ivStatus.setTag(null);
        this.tvNavigationHint = (TextView) bindings[9];
        this.tvNavigationHint.setTag(null);
        // These parent fields came from tagged slots too, so their tags are cleared here as well.
        this.tvRechargeAmount.setTag(null);
        this.tvRechargeSummary.setTag(null);
        this.tvOnlineTag.setTag(null);
        this.tvDetailGameName.setTag(null);
        this.tvSellingPrice.setTag(null);
        this.tvGameServer.setTag(null);
        this.tvStatusHint.setTag(null);

        setRootTag(root);
        // A full refresh sets 0x4, which falls inside both the 0x5 order mask and the 0x6
        // reviewing mask, so the first executeBindings writes every bound view.
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setOrder(@Nullable SellingAccountDetail order) {
        this.mOrder = order;
        synchronized(this) {
            // Setting 0x1 alone leaves the reviewing-driven scroll view untouched on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setReviewing(@Nullable Boolean reviewing) {
        // Null is accepted; executeBindings reads it as false through safeUnbox.
        this.mReviewing = reviewing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SellingAccountDetail order = mOrder;
        Boolean reviewing = mReviewing;
        // Order-derived values are recomputed when the order changed (0x1) or on a full refresh
        // (0x4); a reviewing-only change (0x2) skips them.
        long orderDirty = dirtyFlags & 0x5L;
        // 8 is View.GONE, used below for the status views.
        int gone = 8;
        String gameServerText = null;
        String sellerNotesText;
        String orderStatus;
        boolean statusIsReview;
        int sellerNotesVisibility;
        String priceText;
        String totalRechargeText;
        int customerNotesVisibility;
        String rechargeAmountText;
        long reviewedTime;
        String orderDesc;
        long createdTime;
        int versionSuffixVisibility;
        int onlineTagVisibility;
        String customerNotesText;
        long finishTime;
        String orderTitle;
        String gameName;
        String versionSuffix;
        if (orderDirty != 0L) {
            String gameStatus;
            String serverName;
            Game game;
            double totalRecharge;
            String note;
            int price;
            String customerNote;
            if (order != null) {
                gameStatus = order.getGameStatus();
                serverName = order.getServerName();
                totalRecharge = order.getTotalRecharge();
                orderTitle = order.getTitle();
                createdTime = order.getCreatedTime();
                note = order.getNote();
                orderStatus = order.getStatus();
                price = order.getPrice();
                reviewedTime = order.getReviewedTime();
                orderDesc = order.getDesc();
                customerNote = order.getCustomerNote();
                finishTime = order.getFinishTime();
                game = order.getGame();
            } else {
                // A null order gives zero times, a zero price and recharge total, and null strings
                // for everything else.
                createdTime = 0L;
                reviewedTime = 0L;
                finishTime = 0L;
                totalRecharge = 0.0;
                game = null;
                gameStatus = null;
                serverName = null;
                customerNote = null;
                note = null;
                orderTitle = null;
                orderDesc = null;
                orderStatus = null;
                price = 0;
            }
            boolean gameStatusOn;
            if (gameStatus != null) {
                // Only the exact status "on" shows the online tag; null or any other value hides
                // it.
                gameStatusOn = gameStatus.equals("on");
            } else {
                gameStatusOn = false;
            }
            if (orderDirty != 0L) {
                // Bits from 0x8 upward are only written to the local copy to record branch
                // choices; of these, only 0x2000 and 0x20000 are read again, by the status checks
                // further down.
                dirtyFlags |= gameStatusOn ? 64L : 32L;
            }
            // The server, seller-note and customer-note lines are each a resource label followed
            // directly by the value, with no separator added here.
            String gameServer = tvGameServer.getResources().getString(R.string.fragment_goods_detail_game_server)
                    + serverName;
            String totalRechargePrefix = tvRechargeSummary.getResources()
                    .getString(R.string.fragment_goods_detail_total_recharge) + totalRecharge;
            // totalRecharge is a double, so 150 shows as "150.0" before the suffix, while the int
            // price of 150 shows as "150".
            rechargeAmountText = totalRecharge + "\u5143";
            sellerNotesText = tvSellerNotes.getResources().getString(R.string.fragment_goods_detail_seller_notes)
                    + note;
            priceText = price + "\u5143";
            customerNotesText = tvCustomerNotes.getResources()
                    .getString(R.string.fragment_goods_detail_customer_notes) + customerNote;
            boolean noteEmpty;
            if (note != null) {
                // An empty note hides the seller notes; a null note leaves noteEmpty false, so the
                // view stays visible.
                noteEmpty = note.isEmpty();
            } else {
                noteEmpty = false;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= noteEmpty ? 16L : 8L;
            }
            if (orderStatus != null) {
                // True only for the exact status "review"; it sets 0x4000, otherwise 0x2000 is
                // set, and 0x2000 is what later allows the "submit" check.
                statusIsReview = orderStatus.equals("review");
            } else {
                statusIsReview = false;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (statusIsReview) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            boolean customerNoteEmpty;
            if (customerNote != null) {
                customerNoteEmpty = customerNote.isEmpty();
            } else {
                customerNoteEmpty = false;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= customerNoteEmpty ? 256L : 128L;
            }
            if (game != null) {
                // Game name and version suffix come from the nested Game; a null game leaves both
                // null.
                gameName = game.getDisplayName();
                versionSuffix = game.getVersionSuffix();
            } else {
                gameName = null;
                versionSuffix = null;
            }
            onlineTagVisibility = gameStatusOn ? 0 : 8;
            // The full recharge line is the label, then the amount, then a price unit string from
            // resources.
            totalRechargeText = totalRechargePrefix
                    + tvRechargeSummary.getResources().getString(R.string.price_unit);
            sellerNotesVisibility = noteEmpty ? 8 : 0;
            customerNotesVisibility = customerNoteEmpty ? 8 : 0;
            // A null or empty suffix counts as length 0 and hides tvNavigationHint; any non-empty
            // suffix shows it with the suffix as its text.
            boolean hasVersionSuffix = (versionSuffix != null ? versionSuffix.length() : 0) > 0;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= hasVersionSuffix ? 4096L : 2048L;
            }
            gameServerText = gameServer;
            versionSuffixVisibility = hasVersionSuffix ? 0 : 8;
        } else {
            versionSuffix = null;
            orderDesc = null;
            sellerNotesText = null;
            orderStatus = null;
            gameName = null;
            rechargeAmountText = null;
            totalRechargeText = null;
            orderTitle = null;
            customerNotesText = null;
            priceText = null;
            // With no order change these defaults are set but never applied, because the
            // order-bound writes below also require 0x5.
            sellerNotesVisibility = 0;
            reviewedTime = 0L;
            createdTime = 0L;
            finishTime = 0L;
            statusIsReview = false;
            onlineTagVisibility = 0;
            versionSuffixVisibility = 0;
            customerNotesVisibility = 0;
        }
        long reviewingDirty = dirtyFlags & 0x6L;
        int reviewingVisibility;
        if (reviewingDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset reviewing flag hides the
            // scroll view.
            boolean isReviewing = safeUnbox(reviewing);
            if (reviewingDirty != 0L) {
                dirtyFlags |= isReviewing ? 1024L : 512L;
            }
            if (!isReviewing) {
                reviewingVisibility = 8;
            } else {
                reviewingVisibility = 0;
            }
        } else {
            reviewingVisibility = 0;
        }
        // "review" or "submit"
        boolean inReview;
        // inReview becomes true for "submit" only when 0x2000 was set above, that is when the
        // order changed and the status was not "review".
        if ((dirtyFlags & 0x2000L) != 0L && orderStatus != null) {
            inReview = orderStatus.equals("submit");
        } else {
            inReview = false;
        }
        long statusDirty = dirtyFlags & 0x5L;
        if (statusDirty != 0L) {
            // "review" also counts as in review, so inReview ends true for "review" or "submit"
            // and sets 0x40000, otherwise 0x20000.
            if (statusIsReview) {
                inReview = true;
            }
            if (statusDirty != 0L) {
                if (inReview) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            // With no order change the status logic is skipped and its views are not written.
            inReview = false;
        }
        // "review", "submit" or "not_pass"
        boolean hideStatus = (dirtyFlags & 0x20000L) != 0L && orderStatus != null
                ? orderStatus.equals("not_pass") : false;
        long hideStatusDirty = dirtyFlags & 0x5L;
        int statusVisibility;
        if (hideStatusDirty != 0L) {
            // Any in-review status also hides the marker. Traces: "submit" gives inReview true,
            // hideStatus true, GONE; "not_pass" gives inReview false, 0x20000, hideStatus true,
            // GONE; any other status, or null, stays visible.
            if (inReview) {
                hideStatus = true;
            }
            if (hideStatusDirty != 0L) {
                dirtyFlags |= hideStatus ? 65536L : 32768L;
            }
            // The same value is later applied to both ivStatus and tvStatusHint.
            statusVisibility = !hideStatus ? 0 : gone;
        } else {
            statusVisibility = 0;
        }
        // The scroll view is written on a reviewing change or a full refresh, independent of the
        // order.
        if ((dirtyFlags & 0x6L) != 0L) {
            scrollView.setVisibility(reviewingVisibility);
        }
        // All order-bound views are written together, so one changed field rewrites every one of
        // them.
        if ((dirtyFlags & 0x5L) != 0L) {
            BindingAdapters.setDateYmd(tvPrice, createdTime);
            BindingAdapters.setDateTime(tvTotalRecharge, reviewedTime);
            BindingAdapters.setDateTime(tvRecharge, finishTime);
            TextViewBindingAdapter.setText(tvSellerNotes, sellerNotesText);
            tvSellerNotes.setVisibility(sellerNotesVisibility);
            TextViewBindingAdapter.setText(tvCustomerNotes, customerNotesText);
            tvCustomerNotes.setVisibility(customerNotesVisibility);
            // tvSellerNotesTitle receives the order title and tvCustomerNotesTitle its
            // description.
            TextViewBindingAdapter.setText(tvSellerNotesTitle, orderTitle);
            TextViewBindingAdapter.setText(tvCustomerNotesTitle, orderDesc);
            ivStatus.setVisibility(statusVisibility);
            // tvNavigationHint shows the game's version suffix, with visibility taken from whether
            // that suffix is empty.
            TextViewBindingAdapter.setText(tvNavigationHint, versionSuffix);
            tvNavigationHint.setVisibility(versionSuffixVisibility);
            TextViewBindingAdapter.setText(tvRechargeAmount, rechargeAmountText);
            TextViewBindingAdapter.setText(tvRechargeSummary, totalRechargeText);
            tvOnlineTag.setVisibility(onlineTagVisibility);
            TextViewBindingAdapter.setText(tvDetailGameName, gameName);
            TextViewBindingAdapter.setText(tvSellingPrice, priceText);
            TextViewBindingAdapter.setText(tvGameServer, gameServerText);
            tvStatusHint.setVisibility(statusVisibility);
        }
    }
}

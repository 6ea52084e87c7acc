/*
 * Declares the views of the goods detail layout and two bindable variables: an order of type
 * SellingAccountDetail and a nullable Boolean reviewing flag. All twenty-six view fields are
 * public final, and the constructor sets each once; subclasses call it after locating the views.
 * Both setters are abstract, so a concrete subclass must supply how a new order or reviewing value
 * is stored and applied. No inflate methods or getters are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.SellingAccountDetail;
import com.gh.zqzs.common.widget.LoadingView;
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout;
import com.gh.zqzs.common.widget.text.SuperTextView;
import com.to.aboomy.pager2banner.Banner;

/**
 * Base of GoodsDetailBinding: the views it binds and the variables it takes.
 */
public abstract class FragmentGoodsDetailBinding extends ViewDataBinding {
    public final TextView btAction;
    public final ImageView ivAndroid;
    public final ImageView ivBack;
    public final ImageView ivIos;
    public final LinearLayout llTradingTime;
    public final Banner loopingBanner;
    public final TextView navigationHint;
    public final TextView tvDetailGameName;
    public final LoadingView pgListLoading;
    public final RelativeLayout recommendHeaderView;
    public final LinearLayout rootContainer;
    public final TextView tvSellingPrice;
    public final TextView tvCreateTime;
    public final TextView tvCreatedDay;
    public final SuperTextView tvStatusHint;
    public final TextView tvError;
    public final TextView tvOnlineTag;
    public final TextView tvLabelGameName;
    public final TextView tvMore;
    public final TextView tvPlatform;
    public final TextView tvGameServer;
    public final TextView tvRechargeSummary;
    public final TextView tvRechargeAmount;
    public final TextView tvUpperTime;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvImageIndex;

    @Bindable
    protected SellingAccountDetail mOrder;

    /**
     * A boxed Boolean, so it can hold null as well as true or false, and the setter accepts null.
     */
    @Bindable
    protected Boolean mReviewing;

    /**
     * The view parameters must come in exactly this order. Many share the TextView type, so
     * swapping two of them still compiles but wires the wrong view to a field.
     */
    protected FragmentGoodsDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView btAction, ImageView ivAndroid, ImageView ivBack, ImageView ivIos, LinearLayout llTradingTime, Banner loopingBanner, TextView navigationHint, TextView tvDetailGameName, LoadingView pgListLoading, RelativeLayout recommendHeaderView, LinearLayout rootContainer, TextView tvSellingPrice, TextView tvCreateTime, TextView tvCreatedDay, SuperTextView tvStatusHint, TextView tvError, TextView tvOnlineTag, TextView tvLabelGameName, TextView tvMore, TextView tvPlatform, TextView tvGameServer, TextView tvRechargeSummary, TextView tvRechargeAmount, TextView tvUpperTime, SwipeRefreshLayout swipeRefresh, TextView tvImageIndex) {
        super(bindingComponent, root, localFieldCount);
        this.btAction = btAction;
        this.ivAndroid = ivAndroid;
        this.ivBack = ivBack;
        this.ivIos = ivIos;
        this.llTradingTime = llTradingTime;
        this.loopingBanner = loopingBanner;
        this.navigationHint = navigationHint;
        this.tvDetailGameName = tvDetailGameName;
        this.pgListLoading = pgListLoading;
        this.recommendHeaderView = recommendHeaderView;
        this.rootContainer = rootContainer;
        this.tvSellingPrice = tvSellingPrice;
        this.tvCreateTime = tvCreateTime;
        this.tvCreatedDay = tvCreatedDay;
        this.tvStatusHint = tvStatusHint;
        this.tvError = tvError;
        this.tvOnlineTag = tvOnlineTag;
        this.tvLabelGameName = tvLabelGameName;
        this.tvMore = tvMore;
        this.tvPlatform = tvPlatform;
        this.tvGameServer = tvGameServer;
        this.tvRechargeSummary = tvRechargeSummary;
        this.tvRechargeAmount = tvRechargeAmount;
        this.tvUpperTime = tvUpperTime;
        this.swipeRefresh = swipeRefresh;
        this.tvImageIndex = tvImageIndex;
    }

    /**
     * Accepts null, as its annotation allows; a concrete subclass must provide the body, as it
     * must for setReviewing below.
     */
    public abstract void setOrder(@Nullable SellingAccountDetail order);

    public abstract void setReviewing(@Nullable Boolean reviewing);
}

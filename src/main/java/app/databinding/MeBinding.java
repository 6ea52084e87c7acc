package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of MeFragmentBinding: the views it binds and the variables it takes.
 */
public abstract class MeBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout btnNotice;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.TextView containerArmourFeedback;
    public final android.widget.RelativeLayout containerArmourMessage;
    public final android.widget.TextView containerChangeGameCenter;
    public final android.widget.TextView containerContact;
    public final android.widget.TextView containerFeedback;
    public final android.widget.TextView containerMyGame;
    public final android.widget.TextView containerMyDorsania;
    public final android.widget.LinearLayout llSaveMoney;
    public final android.widget.RelativeLayout containerRebateHistory;
    public final android.widget.TextView containerRechargeHistory;
    public final android.widget.RelativeLayout llLoggedOut;
    public final android.widget.LinearLayout llUserInfo;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivCoinTag;
    public final android.widget.ImageView ivAvatarBadge;
    public final android.widget.ImageView ivNotice;
    public final android.widget.ImageView ivSetting;
    public final android.widget.ImageView ivHeader;
    public final android.widget.LinearLayout llLoggedIn;
    public final android.widget.LinearLayout llContainer1;
    public final android.widget.LinearLayout llContainer2;
    public final android.widget.LinearLayout llContainer3;
    public final android.widget.LinearLayout ivVipBadge;
    public final android.widget.TextView tvUserName;
    public final android.widget.TextView noticeRedDot;
    public final android.widget.RelativeLayout saveMoneyContainer;
    public final com.gh.zqzs.common.widget.MyScrollView tvCoin;
    public final android.view.View tvLoginPrompt;
    public final android.widget.TextView signInHint;
    public final android.widget.TextView tvArmourMessage;
    public final android.widget.TextView tvArmourRealNameCertification;
    public final android.widget.TextView llSignedInHint;
    public final android.widget.TextView tvHof;
    public final android.widget.TextView tvLevel;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvRealNameCertification;
    public final android.widget.TextView tvRebateHistory;
    public final android.widget.TextView tvSavaMoneyCardTips;
    public final android.widget.TextView tvPoints;
    public final android.widget.RelativeLayout viewGroupOne;
    public final androidx.databinding.ViewStubProxy viewstubChangeGameTips;
    public final android.widget.RelativeLayout vipContainer;

    @Bindable
    protected java.lang.Boolean mLoggedIn;

    @Bindable
    protected java.lang.Boolean mSignedIn;

    @Bindable
    protected java.lang.Boolean mHasNotice;

    @Bindable
    protected java.lang.Boolean mHasVip;

    @Bindable
    protected java.lang.Boolean mHasRebate;

    @Bindable
    protected java.lang.Boolean mHasArmour;

    @Bindable
    protected java.lang.Boolean mHasRealName;

    @Bindable
    protected java.lang.Boolean mHasFeedback;

    @Bindable
    protected java.lang.Boolean mHasSaveMoney;

    @Bindable
    protected app.model2.UserInfo mUserInfo;

    @Bindable
    protected java.lang.String mUserName;

    protected MeBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout btnNotice, androidx.cardview.widget.CardView cardView, android.widget.TextView containerArmourFeedback, android.widget.RelativeLayout containerArmourMessage, android.widget.TextView containerChangeGameCenter, android.widget.TextView containerContact, android.widget.TextView containerFeedback, android.widget.TextView containerMyGame, android.widget.TextView containerMyDorsania, android.widget.LinearLayout llSaveMoney, android.widget.RelativeLayout containerRebateHistory, android.widget.TextView containerRechargeHistory, android.widget.RelativeLayout llLoggedOut, android.widget.LinearLayout llUserInfo, android.widget.ImageView ivAvatar, android.widget.ImageView ivCoinTag, android.widget.ImageView ivAvatarBadge, android.widget.ImageView ivNotice, android.widget.ImageView ivSetting, android.widget.ImageView ivHeader, android.widget.LinearLayout llLoggedIn, android.widget.LinearLayout llContainer1, android.widget.LinearLayout llContainer2, android.widget.LinearLayout llContainer3, android.widget.LinearLayout ivVipBadge, android.widget.TextView tvUserName, android.widget.TextView noticeRedDot, android.widget.RelativeLayout saveMoneyContainer, com.gh.zqzs.common.widget.MyScrollView tvCoin, android.view.View tvLoginPrompt, android.widget.TextView signInHint, android.widget.TextView tvArmourMessage, android.widget.TextView tvArmourRealNameCertification, android.widget.TextView llSignedInHint, android.widget.TextView tvHof, android.widget.TextView tvLevel, android.widget.TextView tvName, android.widget.TextView tvRealNameCertification, android.widget.TextView tvRebateHistory, android.widget.TextView tvSavaMoneyCardTips, android.widget.TextView tvPoints, android.widget.RelativeLayout viewGroupOne, androidx.databinding.ViewStubProxy viewstubChangeGameTips, android.widget.RelativeLayout vipContainer) {
        super(bindingComponent, root, localFieldCount);
        this.btnNotice = btnNotice;
        this.cardView = cardView;
        this.containerArmourFeedback = containerArmourFeedback;
        this.containerArmourMessage = containerArmourMessage;
        this.containerChangeGameCenter = containerChangeGameCenter;
        this.containerContact = containerContact;
        this.containerFeedback = containerFeedback;
        this.containerMyGame = containerMyGame;
        this.containerMyDorsania = containerMyDorsania;
        this.llSaveMoney = llSaveMoney;
        this.containerRebateHistory = containerRebateHistory;
        this.containerRechargeHistory = containerRechargeHistory;
        this.llLoggedOut = llLoggedOut;
        this.llUserInfo = llUserInfo;
        this.ivAvatar = ivAvatar;
        this.ivCoinTag = ivCoinTag;
        this.ivAvatarBadge = ivAvatarBadge;
        this.ivNotice = ivNotice;
        this.ivSetting = ivSetting;
        this.ivHeader = ivHeader;
        this.llLoggedIn = llLoggedIn;
        this.llContainer1 = llContainer1;
        this.llContainer2 = llContainer2;
        this.llContainer3 = llContainer3;
        this.ivVipBadge = ivVipBadge;
        this.tvUserName = tvUserName;
        this.noticeRedDot = noticeRedDot;
        this.saveMoneyContainer = saveMoneyContainer;
        this.tvCoin = tvCoin;
        this.tvLoginPrompt = tvLoginPrompt;
        this.signInHint = signInHint;
        this.tvArmourMessage = tvArmourMessage;
        this.tvArmourRealNameCertification = tvArmourRealNameCertification;
        this.llSignedInHint = llSignedInHint;
        this.tvHof = tvHof;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvRealNameCertification = tvRealNameCertification;
        this.tvRebateHistory = tvRebateHistory;
        this.tvSavaMoneyCardTips = tvSavaMoneyCardTips;
        this.tvPoints = tvPoints;
        this.viewGroupOne = viewGroupOne;
        this.viewstubChangeGameTips = viewstubChangeGameTips;
        this.vipContainer = vipContainer;
    }

    public abstract void setLoggedIn(@Nullable java.lang.Boolean loggedIn);

    public abstract void setSignedIn(@Nullable java.lang.Boolean signedIn);

    public abstract void setHasNotice(@Nullable java.lang.Boolean hasNotice);

    public abstract void setHasVip(@Nullable java.lang.Boolean hasVip);

    public abstract void setHasRebate(@Nullable java.lang.Boolean hasRebate);

    public abstract void setHasArmour(@Nullable java.lang.Boolean hasArmour);

    public abstract void setHasRealName(@Nullable java.lang.Boolean hasRealName);

    public abstract void setHasFeedback(@Nullable java.lang.Boolean hasFeedback);

    public abstract void setHasSaveMoney(@Nullable java.lang.Boolean hasSaveMoney);

    public abstract void setUserInfo(@Nullable app.model2.UserInfo userInfo);

    public abstract void setUserName(@Nullable java.lang.String userName);
}

/*
 * Declares the personal-centre screen's bindable surface: 46 views handed in through the
 * constructor and 14 bindable variables. The base only stores the views in public final fields and
 * the variables in protected fields. Setting the variables and turning them into view changes are
 * left to a concrete subclass, which must implement the 13 abstract setters. The member flag has
 * the only getter here.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of MeFragmentBinding: the views it binds and the variables it takes.
 */
public abstract class MeBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never replaced, so a caller may keep
     * the reference for the binding's lifetime.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMessage;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.TextView feedbackLabel;
    public final android.widget.RelativeLayout containerArmourMessage;
    public final android.widget.TextView changeGameEntry;
    public final android.widget.TextView customerServiceEntry;
    public final android.widget.TextView feedbackEntry;
    public final android.widget.TextView myGameEntry;
    public final android.widget.TextView giftCenterEntry;
    public final android.widget.LinearLayout layoutMoney;
    public final android.widget.RelativeLayout rebateRecordEntry;
    public final android.widget.TextView rechargeRecordEntry;
    public final android.widget.RelativeLayout llLoggedOut;
    public final android.widget.LinearLayout llUserInfo;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivSignIn;
    public final android.widget.ImageView ivAvatarBadge;
    public final android.widget.ImageView messageEntry;
    public final android.widget.ImageView ivSetting;
    public final android.widget.ImageView ivSuperVip;
    public final android.widget.LinearLayout llLoggedIn;
    public final android.widget.LinearLayout pointsEntry;
    public final android.widget.LinearLayout coinEntry;
    public final android.widget.LinearLayout voucherEntry;
    public final android.widget.ImageView zhiyueLevelBadge;
    public final android.widget.TextView tvUserName;
    public final android.widget.TextView noticeRedDot;
    public final android.widget.RelativeLayout saveMoneyCardEntry;
    public final com.gh.zqzs.common.widget.MyScrollView scrollView;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View tvLoginPrompt;
    public final android.widget.TextView tvSignIn;
    public final android.widget.TextView tvArmourMessage;
    public final android.widget.TextView realNameLabel;
    public final android.widget.TextView tvTip;
    public final android.widget.TextView hallOfFameEntry;
    public final android.widget.TextView expLevelBadge;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView realNameEntry;
    public final android.widget.TextView tvRebateHistory;
    public final android.widget.TextView tvSaveMoney;
    public final android.widget.TextView tvPoints;
    public final android.widget.RelativeLayout viewGroupOne;
    /**
     * A ViewStubProxy, not a view: the tips layout exists only once the stub is inflated, so
     * callers go through the proxy and check it before touching its views.
     */
    public final androidx.databinding.ViewStubProxy changeGameTipsStub;
    public final android.widget.RelativeLayout zhiyueMemberEntry;
    public final android.widget.LinearLayout signInButton;
    public final android.widget.TextView tvCoin;

    /**
     * The flags are boxed Booleans, so each has three states: true, false, and null when never
     * assigned; how null is shown depends on the subclass.
     */
    @Bindable
    protected java.lang.Boolean mLoggedIn;

    @Bindable
    protected java.lang.Boolean mSignedIn;

    @Bindable
    protected java.lang.Boolean mNoticeVisible;

    @Bindable
    protected java.lang.Boolean mMemberIconVisible;

    @Bindable
    protected java.lang.Boolean mRedPointVisible;

    @Bindable
    protected java.lang.Boolean mArmourMode;

    @Bindable
    protected java.lang.Boolean mPersonalCenterHint;

    @Bindable
    protected java.lang.Boolean mEarnMoneyIconShown;

    @Bindable
    protected java.lang.Boolean mSwitchStatus;

    /**
     * One user record object; a null value is allowed here.
     */
    @Bindable
    protected app.model2.UserInfo mUserInfo;

    /**
     * Held as text rather than a number.
     */
    @Bindable
    protected java.lang.String mTotalCount;

    @Bindable
    protected java.lang.Boolean mSettingRedDot;

    @Bindable
    protected java.lang.Boolean mTodayCanGetScore;

    @Bindable
    protected java.lang.Boolean mZhiyueMember;

    /**
     * localFieldCount goes straight to ViewDataBinding, and every other argument is stored in the
     * field of the same name. A subclass must pass the views in exactly this parameter order,
     * since neighbouring arguments of the same type would compile when swapped but bind the wrong
     * views.
     */
    protected MeBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout layoutMessage, androidx.cardview.widget.CardView cardView, android.widget.TextView feedbackLabel, android.widget.RelativeLayout containerArmourMessage, android.widget.TextView changeGameEntry, android.widget.TextView customerServiceEntry, android.widget.TextView feedbackEntry, android.widget.TextView myGameEntry, android.widget.TextView giftCenterEntry, android.widget.LinearLayout layoutMoney, android.widget.RelativeLayout rebateRecordEntry, android.widget.TextView rechargeRecordEntry, android.widget.RelativeLayout llLoggedOut, android.widget.LinearLayout llUserInfo, android.widget.ImageView ivAvatar, android.widget.ImageView ivSignIn, android.widget.ImageView ivAvatarBadge, android.widget.ImageView messageEntry, android.widget.ImageView ivSetting, android.widget.ImageView ivSuperVip, android.widget.LinearLayout llLoggedIn, android.widget.LinearLayout pointsEntry, android.widget.LinearLayout coinEntry, android.widget.LinearLayout voucherEntry, android.widget.ImageView zhiyueLevelBadge, android.widget.TextView tvUserName, android.widget.TextView noticeRedDot, android.widget.RelativeLayout saveMoneyCardEntry, com.gh.zqzs.common.widget.MyScrollView scrollView, android.view.View tvLoginPrompt, android.widget.TextView tvSignIn, android.widget.TextView tvArmourMessage, android.widget.TextView realNameLabel, android.widget.TextView tvTip, android.widget.TextView hallOfFameEntry, android.widget.TextView expLevelBadge, android.widget.TextView tvNickname, android.widget.TextView realNameEntry, android.widget.TextView tvRebateHistory, android.widget.TextView tvSaveMoney, android.widget.TextView tvPoints, android.widget.RelativeLayout viewGroupOne, androidx.databinding.ViewStubProxy changeGameTipsStub, android.widget.RelativeLayout zhiyueMemberEntry, android.widget.LinearLayout signInButton, android.widget.TextView tvCoin) {
        super(bindingComponent, root, localFieldCount);
        this.layoutMessage = layoutMessage;
        this.cardView = cardView;
        this.feedbackLabel = feedbackLabel;
        this.containerArmourMessage = containerArmourMessage;
        this.changeGameEntry = changeGameEntry;
        this.customerServiceEntry = customerServiceEntry;
        this.feedbackEntry = feedbackEntry;
        this.myGameEntry = myGameEntry;
        this.giftCenterEntry = giftCenterEntry;
        this.layoutMoney = layoutMoney;
        this.rebateRecordEntry = rebateRecordEntry;
        this.rechargeRecordEntry = rechargeRecordEntry;
        this.llLoggedOut = llLoggedOut;
        this.llUserInfo = llUserInfo;
        this.ivAvatar = ivAvatar;
        this.ivSignIn = ivSignIn;
        this.ivAvatarBadge = ivAvatarBadge;
        this.messageEntry = messageEntry;
        this.ivSetting = ivSetting;
        this.ivSuperVip = ivSuperVip;
        this.llLoggedIn = llLoggedIn;
        this.pointsEntry = pointsEntry;
        this.coinEntry = coinEntry;
        this.voucherEntry = voucherEntry;
        this.zhiyueLevelBadge = zhiyueLevelBadge;
        this.tvUserName = tvUserName;
        this.noticeRedDot = noticeRedDot;
        this.saveMoneyCardEntry = saveMoneyCardEntry;
        this.scrollView = scrollView;
        this.tvLoginPrompt = tvLoginPrompt;
        this.tvSignIn = tvSignIn;
        this.tvArmourMessage = tvArmourMessage;
        this.realNameLabel = realNameLabel;
        this.tvTip = tvTip;
        this.hallOfFameEntry = hallOfFameEntry;
        this.expLevelBadge = expLevelBadge;
        this.tvNickname = tvNickname;
        this.realNameEntry = realNameEntry;
        this.tvRebateHistory = tvRebateHistory;
        this.tvSaveMoney = tvSaveMoney;
        this.tvPoints = tvPoints;
        this.viewGroupOne = viewGroupOne;
        this.changeGameTipsStub = changeGameTipsStub;
        this.zhiyueMemberEntry = zhiyueMemberEntry;
        this.signInButton = signInButton;
        this.tvCoin = tvCoin;
    }

    /**
     * Each abstract setter pairs with one protected field above. Implementations own both storing
     * the value and scheduling any view update; this base does neither.
     */
    public abstract void setLoggedIn(@Nullable java.lang.Boolean loggedIn);

    public abstract void setSignedIn(@Nullable java.lang.Boolean signedIn);

    public abstract void setNoticeVisible(@Nullable java.lang.Boolean noticeVisible);

    public abstract void setMemberIconVisible(@Nullable java.lang.Boolean memberIconVisible);

    public abstract void setRedPointVisible(@Nullable java.lang.Boolean redPointVisible);

    public abstract void setArmourMode(@Nullable java.lang.Boolean armourMode);

    public abstract void setPersonalCenterHint(@Nullable java.lang.Boolean personalCenterHint);

    public abstract void setEarnMoneyIconShown(@Nullable java.lang.Boolean earnMoneyIconShown);

    public abstract void setSwitchStatus(@Nullable java.lang.Boolean switchStatus);

    /**
     * Takes the whole user record at once, and null is accepted.
     */
    public abstract void setUserInfo(@Nullable app.model2.UserInfo userInfo);

    public abstract void setTotalCount(@Nullable java.lang.String totalCount);

    public abstract void setSettingRedDot(@Nullable java.lang.Boolean settingRedDot);

    public abstract void setTodayCanGetScore(@Nullable java.lang.Boolean todayCanGetScore);

    /**
     * Returns the stored member flag, or null if it was never assigned.
     */
    @Nullable
    public java.lang.Boolean getZhiyueMember() {
        return mZhiyueMember;
    }
}

/*
 * Binds a screen's views to a set of nullable Boolean flags, a UserInfo and a count string,
 * turning them into visibilities and text. Most setters store their value, set one dirty bit under
 * the lock, notify observers and request a rebind. A few setters only store the value and set no
 * bit. executeBindings takes and clears the bits, computes values only for dirty inputs, and
 * writes only the matching views. The constructor collects views by tag and by id into a 50-slot
 * array, hands most of them to MeBinding, and then invalidates everything so the first pass fills
 * every view.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

/**
 * Dirty bits per input: 0x1 SignedIn, 0x2 UserInfo, 0x4 TotalCount, 0x8 ArmourMode, 0x10
 * PersonalCenterHint, 0x20 LoggedIn, 0x40 EarnMoneyIconShown, 0x80 SwitchStatus, 0x400
 * MemberIconVisible, and 0x800 for a full invalidation. setNoticeVisible, setSettingRedDot,
 * setTodayCanGetScore and setRedPointVisible set no bit.
 */
public class MeFragmentBinding extends MeBinding  {

    /**
     * Null tells mapBindings there are no included layouts to map here; the view stub at slot 44
     * is reached through sViewsWithIds instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views that have an id but no binding expression, mapped to their slots 18–49
        // of the bindings array. Slots 0–17 hold the root and the views with expressions, which
        // mapBindings finds by their binding tags. A new entry needs a free slot, and the array
        // size passed in the constructor must cover it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_notice, 18);
        sViewsWithIds.put(R.id.iv_notice, 19);
        sViewsWithIds.put(R.id.notice_red_dot, 20);
        sViewsWithIds.put(R.id.iv_setting, 21);
        sViewsWithIds.put(R.id.view_group_one, 22);
        sViewsWithIds.put(R.id.iv_avatar, 23);
        sViewsWithIds.put(R.id.tv_name, 24);
        sViewsWithIds.put(R.id.iv_coin_tag, 25);
        sViewsWithIds.put(R.id.sign_in_hint, 26);
        sViewsWithIds.put(R.id.cardView, 27);
        sViewsWithIds.put(R.id.ll_container1, 28);
        sViewsWithIds.put(R.id.ll_container2, 29);
        sViewsWithIds.put(R.id.ll_container3, 30);
        sViewsWithIds.put(R.id.vip_container, 31);
        sViewsWithIds.put(R.id.save_money_container, 32);
        sViewsWithIds.put(R.id.tv_sava_money_card_tips, 33);
        sViewsWithIds.put(R.id.container_contact, 34);
        sViewsWithIds.put(R.id.container_recharge_history, 35);
        sViewsWithIds.put(R.id.container_my_game, 36);
        sViewsWithIds.put(R.id.container_change_game_center, 37);
        sViewsWithIds.put(R.id.container_my_dorsania, 38);
        sViewsWithIds.put(R.id.container_rebate_history, 39);
        sViewsWithIds.put(R.id.tv_rebate_history, 40);
        sViewsWithIds.put(R.id.tv_hof, 41);
        sViewsWithIds.put(R.id.container_feedback, 42);
        sViewsWithIds.put(R.id.tv_real_name_certification, 43);
        sViewsWithIds.put(R.id.viewstub_change_game_tips, 44);
        sViewsWithIds.put(R.id.container_armour_message, 45);
        sViewsWithIds.put(R.id.tv_armour_message, 46);
        sViewsWithIds.put(R.id.tv_armour_real_name_certification, 47);
        sViewsWithIds.put(R.id.container_armour_feedback, 48);
        sViewsWithIds.put(R.id.tv_coin, 49);
    }
    // views
    @NonNull
    private final android.widget.TextView tvArmourMessage;
    @NonNull
    private final android.widget.TextView tvRealNameHint;
    @NonNull
    private final android.view.View viewDivider;
    @NonNull
    private final android.view.View viewArmourDivider;
    @NonNull
    private final android.widget.LinearLayout llSignInContainer;

    /**
     * mapBindings walks the view tree once, placing each tagged view in its slot and each id in
     * sViewsWithIds in the slot mapped to it.
     */
    public MeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 50 is the size of the bindings array: one more than the highest slot used, 49.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * The mapped views are passed in the order MeBinding's constructor declares. Slots 12, 13, 15
     * and 17 go only to this class's own fields.
     */
    private MeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (android.widget.TextView) bindings[48]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.gh.zqzs.common.widget.MyScrollView) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[44])
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[49]
            );
        // Each setTag(null) removes the binding tag mapBindings matched on, leaving the view's tag
        // free again.
        this.llLoggedIn.setTag(null);
        this.llLoggedOut.setTag(null);
        this.llUserInfo.setTag(null);
        this.tvTip.setTag(null);
        this.zhiyueLevelBadge.setTag(null);
        this.tvLoginPrompt.setTag(null);
        this.ivAvatarBadge.setTag(null);
        // A slot that came back null would throw on the setTag call that follows, during
        // construction.
        this.tvArmourMessage = (android.widget.TextView) bindings[12];
        this.tvArmourMessage.setTag(null);
        this.tvRealNameHint = (android.widget.TextView) bindings[13];
        this.tvRealNameHint.setTag(null);
        this.viewDivider = (android.view.View) bindings[15];
        this.viewDivider.setTag(null);
        this.viewArmourDivider = (android.view.View) bindings[17];
        this.viewArmourDivider.setTag(null);
        // Slot 3 was already passed to MeBinding above, so llSignInContainer refers to that same
        // LinearLayout.
        this.llSignInContainer = (android.widget.LinearLayout) bindings[3];
        this.llSignInContainer.setTag(null);
        this.tvUserName.setTag(null);
        this.ivSuperVip.setTag(null);
        this.layoutMoney.setTag(null);
        this.tvCoin.setTag(null);
        this.expLevelBadge.setTag(null);
        this.tvPoints.setTag(null);
        // Links the stub proxy to this binding, so a layout inflated from the stub later can be
        // bound as part of this binding; executeBindings checks getBinding() for that.
        this.changeGameTipsStub.setContainingBinding(this);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets only 0x800, which every mask in executeBindings contains, so the first pass
        // computes and writes every bound view.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x800 rather than adding it. The 0x821 test, for example, then passes
     * through 0x800 even when SignedIn and LoggedIn are unchanged.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Schedules a pass rather than updating views at once; several setter calls before it runs
        // are handled in one pass.
        requestRebind();
    }

    /**
     * Any bit left by a setter or by invalidateAll counts as pending; taking the lock keeps the
     * read consistent with setters on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tracked setters keep one order: store the value, set the bit, notify, then request a rebind.
     * The bit must be set before the request so the scheduled pass sees it.
     */
    @Override
    public void setLoggedIn(@Nullable java.lang.Boolean LoggedIn) {
        this.mLoggedIn = LoggedIn;
        synchronized(this) {
            // 0x20 is in both the 0x820 and 0x821 masks, so a LoggedIn change recomputes the
            // logged-in visibilities and also tvTip.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSignedIn(@Nullable java.lang.Boolean SignedIn) {
        this.mSignedIn = SignedIn;
        synchronized(this) {
            // 0x1 appears only in the 0x821 mask, so SignedIn affects tvTip alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * The value is stored without a dirty bit, notification or rebind, so this call changes no
     * view.
     */
    @Override
    public void setNoticeVisible(@Nullable java.lang.Boolean NoticeVisible) {
        this.mNoticeVisible = NoticeVisible;
    }
    /**
     * Like setNoticeVisible, these only store the value.
     */
    @Override
    public void setSettingRedDot(@Nullable java.lang.Boolean SettingRedDot) {
        this.mSettingRedDot = SettingRedDot;
    }
    @Override
    public void setTodayCanGetScore(@Nullable java.lang.Boolean TodayCanGetScore) {
        this.mTodayCanGetScore = TodayCanGetScore;
    }
    @Override
    public void setMemberIconVisible(@Nullable java.lang.Boolean MemberIconVisible) {
        this.mMemberIconVisible = MemberIconVisible;
        synchronized(this) {
            // 0x400 pairs with 0x800 in the 0xc00 mask, which drives viewArmourDivider.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Like setNoticeVisible, this only stores the value, and nothing below reads it.
     */
    @Override
    public void setRedPointVisible(@Nullable java.lang.Boolean RedPointVisible) {
        this.mRedPointVisible = RedPointVisible;
    }
    @Override
    public void setArmourMode(@Nullable java.lang.Boolean ArmourMode) {
        this.mArmourMode = ArmourMode;
        synchronized(this) {
            // 0x8 falls in the 0x808 mask, which sets viewDivider's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setPersonalCenterHint(@Nullable java.lang.Boolean PersonalCenterHint) {
        this.mPersonalCenterHint = PersonalCenterHint;
        synchronized(this) {
            // 0x10 falls in the 0x810 mask, which sets tvRealNameHint's visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setEarnMoneyIconShown(@Nullable java.lang.Boolean EarnMoneyIconShown) {
        this.mEarnMoneyIconShown = EarnMoneyIconShown;
        synchronized(this) {
            // 0x40 falls in the 0x840 mask, which sets tvArmourMessage's visibility.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setSwitchStatus(@Nullable java.lang.Boolean SwitchStatus) {
        this.mSwitchStatus = SwitchStatus;
        synchronized(this) {
            // 0x80 falls in the 0x880 mask, which sets layoutMoney's visibility.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable app.model2.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // 0x2 falls in the 0x802 mask, which refreshes zhiyueLevelBadge, tvCoin, expLevelBadge
            // and tvPoints together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setTotalCount(@Nullable java.lang.String TotalCount) {
        this.mTotalCount = TotalCount;
        synchronized(this) {
            // 0x4 falls in the 0x804 mask, which sets tvUserName's text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    /**
     * Runs in two phases: first every value with a dirty input is computed, then views are written
     * under the same masks. A view is written only when one of its inputs changed or after
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, and the whole pass works from these copies.
        java.lang.Boolean signedInJavaLangBooleanFalseJavaLangObjectNull = mSignedIn;
        app.model2.UserInfo userInfo = mUserInfo;
        java.lang.String userName = mTotalCount;
        java.lang.Boolean hasArmourJavaLangObjectNull = mArmourMode;
        java.lang.Boolean hasRealNameJavaLangObjectNull = mPersonalCenterHint;
        java.lang.Boolean loggedInJavaLangObjectNull = mLoggedIn;
        java.lang.Boolean hasFeedbackJavaLangObjectNull = mEarnMoneyIconShown;
        java.lang.Boolean hasSaveMoneyJavaLangObjectNull = mSwitchStatus;
        java.lang.Boolean hasVipJavaLangObjectNull = mMemberIconVisible;

        // These defaults survive only when their block's mask is clean, and in that case the
        // matching write below is skipped by the same mask.
        boolean signedInJavaLangBooleanFalseJavaLangObjectNullJavaLangBooleanFalse = false;
        int icon = 0;
        app.model2.UserInfo.VipLevel userInfoVipLevel = null;
        java.lang.String tvPointsUserInfoPoints = null;
        int userInfoLevel = 0;
        int llSignedInHintLoggedInViewVISIBLEViewGONE = 0;
        boolean userNameJavaLangObjectNull = false;
        java.lang.String userNameJavaLangObjectNullJavaLangString0UserName = null;
        boolean loggedInJavaLangObjectNullJavaLangBooleanFalse = false;
        boolean notLoggedIn = false;
        boolean signedInNotLoggedIn = false;
        int llLoggedInLoggedInViewGONEViewVISIBLE = 0;
        int tvLoginPromptLoggedInViewVISIBLEViewGONE = 0;
        boolean hasArmourJavaLangObjectNullJavaLangBooleanFalse = false;
        int hasArmourJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean hasRealNameJavaLangObjectNullJavaLangBooleanFalse = false;
        int hasRealNameJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean hasVipJavaLangObjectNullJavaLangBooleanFalse = false;
        int hasVipJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean hasFeedbackJavaLangObjectNullJavaLangBooleanFalse = false;
        int hasFeedbackJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String tvCoinUserInfoCoin = null;
        int userInfoCoin = 0;
        java.lang.String tvLevelLvUserInfoLevel = null;
        boolean hasSaveMoneyJavaLangObjectNullJavaLangBooleanFalse = false;
        int hasSaveMoneyJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int userInfoPoints = 0;

        // safeUnbox turns a null Boolean into false, so an unset SignedIn counts as not signed in.
        if ((dirtyFlags & 0x821L) != 0) {

                // read SignedIn.booleanValue()
                signedInJavaLangBooleanFalseJavaLangObjectNullJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(signedInJavaLangBooleanFalseJavaLangObjectNull);
                // The high bits record which branch was taken. The 0x200000 bit, set when SignedIn
                // is true, is what lets the later block compute notLoggedIn.
                if((dirtyFlags & 0x821L) != 0) {
                    if(signedInJavaLangBooleanFalseJavaLangObjectNullJavaLangBooleanFalse) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }

        // With a null UserInfo, the level, points and coins stay 0, so the views show "LV0", "0"
        // and "0". With a null VipLevel, only icon stays 0.
        if ((dirtyFlags & 0x802L) != 0) {

                if (userInfo != null) {
                    // read UserInfo.vip_level
                    userInfoVipLevel = userInfo.getVipLevel();
                    // read UserInfo.level
                    userInfoLevel = userInfo.getLevel();
                    // read UserInfo.score (积分; points are the change-game points)
                    userInfoPoints = userInfo.getScore();
                    // read UserInfo.coin
                    userInfoCoin = userInfo.getCoins();
                }

                if (userInfoVipLevel != null) {
                    // read VipLevel.level, the level loadIcon shows as its badge
                    icon = userInfoVipLevel.getLevel();
                }
                // read "LV" + UserInfo.level
                tvLevelLvUserInfoLevel = ("LV") + (userInfoLevel);
                // read String.valueOf(UserInfo.score)
                tvPointsUserInfoPoints = java.lang.String.valueOf(userInfoPoints);
                // read String.valueOf(UserInfo.coin)
                tvCoinUserInfoCoin = java.lang.String.valueOf(userInfoCoin);
            }

        // This only records whether TotalCount is null; the shown text is chosen after the batch,
        // in the second 0x804 block.
        if ((dirtyFlags & 0x804L) != 0) {

                // read UserName == null
                userNameJavaLangObjectNull = (userName) == (null);
                if((dirtyFlags & 0x804L) != 0) {
                    if(userNameJavaLangObjectNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }

        // A null ArmourMode unboxes to false, which hides viewDivider.
        if ((dirtyFlags & 0x808L) != 0) {

                // read HasArmour.booleanValue()
                hasArmourJavaLangObjectNullJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(hasArmourJavaLangObjectNull);
                if((dirtyFlags & 0x808L) != 0) {
                    if(hasArmourJavaLangObjectNullJavaLangBooleanFalse) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE, here and in every block below.
                // read HasArmour.booleanValue() ? View.VISIBLE : View.GONE
                hasArmourJavaLangObjectNullViewVISIBLEViewGONE = ((hasArmourJavaLangObjectNullJavaLangBooleanFalse) ? (0) : (8));
            }

        if ((dirtyFlags & 0x810L) != 0) {

                // read HasRealName.booleanValue()
                hasRealNameJavaLangObjectNullJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(hasRealNameJavaLangObjectNull);
                if((dirtyFlags & 0x810L) != 0) {
                    if(hasRealNameJavaLangObjectNullJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // read HasRealName.booleanValue() ? View.VISIBLE : View.GONE
                hasRealNameJavaLangObjectNullViewVISIBLEViewGONE = ((hasRealNameJavaLangObjectNullJavaLangBooleanFalse) ? (0) : (8));
            }

        // A null LoggedIn unboxes to false. That shows llLoggedIn, llLoggedOut, llUserInfo and
        // ivAvatarBadge (0) and hides tvLoginPrompt (8); true reverses both.
        if ((dirtyFlags & 0x820L) != 0) {

                // read LoggedIn.booleanValue()
                loggedInJavaLangObjectNullJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(loggedInJavaLangObjectNull);
                if((dirtyFlags & 0x820L) != 0) {
                    if(loggedInJavaLangObjectNullJavaLangBooleanFalse) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // read LoggedIn.booleanValue() ? View.GONE : View.VISIBLE
                llLoggedInLoggedInViewGONEViewVISIBLE = ((loggedInJavaLangObjectNullJavaLangBooleanFalse) ? (8) : (0));
                // read LoggedIn.booleanValue() ? View.VISIBLE : View.GONE
                tvLoginPromptLoggedInViewVISIBLEViewGONE = ((loggedInJavaLangObjectNullJavaLangBooleanFalse) ? (0) : (8));
            }

        if ((dirtyFlags & 0x840L) != 0) {

                // read HasFeedback.booleanValue()
                hasFeedbackJavaLangObjectNullJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(hasFeedbackJavaLangObjectNull);
                if((dirtyFlags & 0x840L) != 0) {
                    if(hasFeedbackJavaLangObjectNullJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read HasFeedback.booleanValue() ? View.VISIBLE : View.GONE
                hasFeedbackJavaLangObjectNullViewVISIBLEViewGONE = ((hasFeedbackJavaLangObjectNullJavaLangBooleanFalse) ? (0) : (8));
            }

        if ((dirtyFlags & 0x880L) != 0) {

                // read HasSaveMoney.booleanValue()
                hasSaveMoneyJavaLangObjectNullJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(hasSaveMoneyJavaLangObjectNull);
                if((dirtyFlags & 0x880L) != 0) {
                    if(hasSaveMoneyJavaLangObjectNullJavaLangBooleanFalse) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read HasSaveMoney.booleanValue() ? View.VISIBLE : View.GONE
                hasSaveMoneyJavaLangObjectNullViewVISIBLEViewGONE = ((hasSaveMoneyJavaLangObjectNullJavaLangBooleanFalse) ? (0) : (8));
            }

        // 0xc00 is 0x800 | 0x400, so only invalidateAll or setMemberIconVisible reach this block.
        if ((dirtyFlags & 0xc00L) != 0) {

                // read HasVip.booleanValue()
                hasVipJavaLangObjectNullJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(hasVipJavaLangObjectNull);
                if((dirtyFlags & 0xc00L) != 0) {
                    if(hasVipJavaLangObjectNullJavaLangBooleanFalse) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read HasVip.booleanValue() ? View.VISIBLE : View.GONE
                hasVipJavaLangObjectNullViewVISIBLEViewGONE = ((hasVipJavaLangObjectNullJavaLangBooleanFalse) ? (0) : (8));
            }
        // batch finished

        if ((dirtyFlags & 0x200000L) != 0) {

                // read LoggedIn.booleanValue()
                loggedInJavaLangObjectNullJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(loggedInJavaLangObjectNull);
                // Reached only when SignedIn was true. LoggedIn is unboxed again because the 0x820
                // block is skipped when only SignedIn changed. For example, setSignedIn(true)
                // alone, with LoggedIn still false, gives notLoggedIn true here.
                if((dirtyFlags & 0x820L) != 0) {
                    if(loggedInJavaLangObjectNullJavaLangBooleanFalse) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // read !LoggedIn.booleanValue()
                notLoggedIn = !loggedInJavaLangObjectNullJavaLangBooleanFalse;
            }

        // For example, a null TotalCount shows "0", while "12" is shown as it is.
        if ((dirtyFlags & 0x804L) != 0) {

                // read UserName == null ? "0" : UserName
                userNameJavaLangObjectNullJavaLangString0UserName = ((userNameJavaLangObjectNull) ? ("0") : (userName));
            }

        // When SignedIn is false, notLoggedIn keeps its default and the result is false whatever
        // LoggedIn holds. With SignedIn true and LoggedIn null, the result is true and tvTip
        // becomes 0, visible.
        if ((dirtyFlags & 0x821L) != 0) {

                // read SignedIn.booleanValue() ? !LoggedIn.booleanValue() : false
                signedInNotLoggedIn = ((signedInJavaLangBooleanFalseJavaLangObjectNullJavaLangBooleanFalse) ? (notLoggedIn) : (false));
                if((dirtyFlags & 0x821L) != 0) {
                    if(signedInNotLoggedIn) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read (SignedIn && !LoggedIn) ? View.VISIBLE : View.GONE
                llSignedInHintLoggedInViewVISIBLEViewGONE = ((signedInNotLoggedIn) ? (0) : (8));
            }

        // Apply phase: each write below uses the same mask as the computed value it reads.
        if ((dirtyFlags & 0x820L) != 0) {

            // These four views share one value and are GONE while LoggedIn is true.
            this.llLoggedIn.setVisibility(llLoggedInLoggedInViewGONEViewVISIBLE);
            this.llLoggedOut.setVisibility(llLoggedInLoggedInViewGONEViewVISIBLE);
            this.llUserInfo.setVisibility(llLoggedInLoggedInViewGONEViewVISIBLE);
            this.tvLoginPrompt.setVisibility(tvLoginPromptLoggedInViewVISIBLEViewGONE);
            this.ivAvatarBadge.setVisibility(llLoggedInLoggedInViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.tvTip.setVisibility(llSignedInHintLoggedInViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            // loadIcon receives 0 when there is no UserInfo or no VipLevel.
            app.mine.MeFragment.ImageBinder.loadIcon(this.zhiyueLevelBadge, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoin, tvCoinUserInfoCoin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expLevelBadge, tvLevelLvUserInfoLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoints, tvPointsUserInfoPoints);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            this.tvArmourMessage.setVisibility(hasFeedbackJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            this.tvRealNameHint.setVisibility(hasRealNameJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            this.viewDivider.setVisibility(hasArmourJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            this.viewArmourDivider.setVisibility(hasVipJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userNameJavaLangObjectNullJavaLangString0UserName);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.layoutMoney.setVisibility(hasSaveMoneyJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // getBinding() stays null until the stub is inflated. After that, its binding is executed
        // in every pass of this one, whatever bits were set here.
        if (this.changeGameTipsStub.getBinding() != null) {
            executeBindingsOn(this.changeGameTipsStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

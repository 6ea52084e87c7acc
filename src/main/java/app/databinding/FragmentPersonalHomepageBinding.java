/*
 * Binds the personal homepage layout and keeps the texts of two views in step with two variables,
 * userInfo and isSelf. mapBindings fills a 20-slot array with the layout's views, and the
 * constructor casts each slot into a field. Each setter stores its value, sets its own dirty bit
 * and asks for a rebind. executeBindings later takes and clears the bits under the lock and
 * re-sets only the texts whose inputs changed. Bit 0x1 stands for userInfo, 0x2 for isSelf, and
 * 0x4 for a full rebind, which the constructor requests through invalidateAll so the first pass
 * fills both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import app.model2.UserInfo;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_personal_homepage: the nickname and the follow button's text follow userInfo
 * and isSelf.
 */
public class FragmentPersonalHomepageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that no expression uses to its slot in the bindings array. Slots 0 to 2
     * are absent because those views are found through the binding tags the framework puts on
     * them. Each slot number must agree with the index cast in the constructor, or the wrong view
     * lands in a field.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.edit_profile, 5);
        sViewsWithIds.put(R.id.swipe_refresh, 6);
        sViewsWithIds.put(R.id.cover_image, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.level_icon, 9);
        sViewsWithIds.put(R.id.iv_wealth_level, 10);
        sViewsWithIds.put(R.id.super_vip, 11);
        sViewsWithIds.put(R.id.following_layout, 12);
        sViewsWithIds.put(R.id.fans_layout, 13);
        sViewsWithIds.put(R.id.fans_count_view, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.tab_indicator, 16);
        sViewsWithIds.put(R.id.view_pager, 17);
        sViewsWithIds.put(R.id.error_text, 18);
        sViewsWithIds.put(R.id.progress_bar, 19);
    }

    @NonNull public final RelativeLayout toolbar;
    @NonNull public final ImageView backButton;
    @NonNull public final ImageView editProfile;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final ImageView coverImage;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final ImageView levelIcon;
    @NonNull public final ImageView ivWealthLevel;
    @NonNull public final ImageView superVip;
    @NonNull public final LinearLayout followingLayout;
    @NonNull public final LinearLayout fansLayout;
    @NonNull public final TextView fansCountView;
    @NonNull public final TextView followButton;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TabIndicatorView tabIndicator;
    @NonNull public final ViewPager viewPager;
    @NonNull public final TextView errorText;
    @NonNull public final ProgressBar progressBar;

    /**
     * The root and the nickname view. Only executeBindings writes to the nickname view, so neither
     * is exposed.
     */
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    @Nullable private UserInfo mUserInfo;
    @Nullable private Boolean mIsSelf;
    /**
     * Pending-change bits, guarded by this object's lock. The value is -1 only until the
     * constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonalHomepageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one for each index 0 to 19 read by the private constructor; a
        // smaller count would leave the higher views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentPersonalHomepageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Slots 0 to 2 were found by their binding tags, so those tags are cleared once the views
        // are captured; the views found by id are not touched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.followButton = (TextView) bindings[2];
        this.followButton.setTag(null);
        this.toolbar = (RelativeLayout) bindings[3];
        this.backButton = (ImageView) bindings[4];
        this.editProfile = (ImageView) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[6];
        this.coverImage = (ImageView) bindings[7];
        this.ivAvatar = (ImageView) bindings[8];
        this.levelIcon = (ImageView) bindings[9];
        this.ivWealthLevel = (ImageView) bindings[10];
        this.superVip = (ImageView) bindings[11];
        this.followingLayout = (LinearLayout) bindings[12];
        this.fansLayout = (LinearLayout) bindings[13];
        this.fansCountView = (TextView) bindings[14];
        this.tabLayout = (TabLayout) bindings[15];
        this.tabIndicator = (TabIndicatorView) bindings[16];
        this.viewPager = (ViewPager) bindings[17];
        this.errorText = (TextView) bindings[18];
        this.progressBar = (ProgressBar) bindings[19];
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 alone passes both masks in executeBindings (0x5 and
            // 0x7), so the next pass rewrites both texts whatever was pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized (this) {
            // Bit 0x1 falls in both masks: the nickname (0x5) and the follow text (0x7), because
            // the follow text also reads isFollowing.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setIsSelf(@Nullable Boolean IsSelf) {
        this.mIsSelf = IsSelf;
        synchronized (this) {
            // Bit 0x2 falls only in mask 0x7. With flags 0x2, 0x2 & 0x5 is 0 and 0x2 & 0x7 is 2,
            // so a new isSelf rewrites the follow button but not the nickname.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public Boolean getIsSelf() {
        return mIsSelf;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and zeroed in one locked step, so a setter that runs during this
            // pass sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that both texts in this pass come from the same object.
        UserInfo userInfo = mUserInfo;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null userInfo passes null, which clears the nickname view.
            TextViewBindingAdapter.setText(this.mboundView1, userInfo != null ? userInfo.getNickname() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            String followText;
            // Boolean.TRUE.equals treats a null isSelf as false, so an unset isSelf falls through
            // to the follow state.
            if (Boolean.TRUE.equals(mIsSelf)) {
                followText = "编辑资料";
            } else {
                // Trace: with isSelf null and userInfo.isFollowing() true, the text is "已关注". With
                // userInfo null, or isFollowing() false, it is "+关注".
                followText = userInfo != null && userInfo.isFollowing() ? "已关注" : "+关注";
            }
            TextViewBindingAdapter.setText(this.followButton, followText);
        }
    }

    @NonNull
    public static FragmentPersonalHomepageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through inflateInternal with the default binding component, so the framework builds
        // the binding for this layout id.
        return inflateInternal(inflater, R.layout.fragment_personal_homepage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Binds a Game view model and a permission-dialog click handler onto the game detail info layout.
 * Each setter stores its value, ORs a dirty bit into mDirtyFlags (0x1 for the handler, 0x2 for the
 * game; invalidateAll sets 0x4) and requests a rebind. executeBindings then snapshots and clears
 * the flags under the object lock and runs only the blocks whose masks match: 0x5 for listeners,
 * 0x6 for game-derived text and visibility. The game's apk version, size, system requirement,
 * source, up to four function-tag names, privacy url and update status decide what each view
 * shows. The handler is wrapped in one reusable ClickListener that is shared by four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gamedetail.GameDetailAdapter;
import app.model2.Game;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.MarqueeTextView;
import com.gh.zqzs.view.game.gamedetail.GameDetailFragment;

/**
 * The views handed to super become inherited fields (tvSystemRequire, tvPlayTime, llUpdateGroup,
 * tvGameSource, viewMore, viewShare and others), which this class clears and binds without
 * declaring them.
 */
public class GameDetailBinding2 extends GameDetailInfoBindingBase {

    /**
     * Null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout llPrivacy;
    @NonNull
    private final LinearLayout llAgeTips;
    @NonNull
    private final TextView tvVersion;
    @NonNull
    private final CustomPainSizeTextView tvSize;
    @NonNull
    private final TextView tvSizeLabel;
    @NonNull
    private final CustomPainSizeTextView tvDeveloper;
    @NonNull
    private final TextView tvDeveloperLabel;
    @NonNull
    private final CustomPainSizeTextView tvPermission;
    @NonNull
    private final MarqueeTextView tvSourceMarquee;
    @NonNull
    private final CustomPainSizeTextView tvPermissionLabel;
    @NonNull
    private final TextView tvPrivacyTitle;
    @NonNull
    private final CustomPainSizeTextView tvPrivacyDetail;
    @NonNull
    private final LinearLayout llPrivacyGroup;
    @NonNull
    private final CustomPainSizeTextView tvAgeTips;
    @NonNull
    private final View viewPrivacyLine;
    @NonNull
    private final TextView tvPrivacyLink;
    @NonNull
    private final View viewPrivacyLine2;
    @NonNull
    private final TextView tvPrivacyLink2;
    @NonNull
    private final View viewPrivacyLine3;
    @NonNull
    private final TextView tvPrivacyLink3;
    @NonNull
    private final CustomPainSizeTextView tvAgeDetail;
    /**
     * Created on the first pass that has a non-null handler and reused afterwards; updateListener
     * re-points it at each new handler.
     */
    private ClickListener clickListener;
    // state
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression get the fixed slots 27 to 31; the lower
        // slots hold the views bound by expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container1, 27);
        sViewsWithIds.put(R.id.tv_time, 28);
        sViewsWithIds.put(R.id.ll_privacy, 29);
        sViewsWithIds.put(R.id.ll_age_tips, 30);
        sViewsWithIds.put(R.id.ll_privacy2, 31);
    }

    public GameDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the size of the bindings array, one slot for each mapped view, indices 0 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private GameDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so changes arrive only
        // through the setters.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[23]
                , (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[28]
        );
        // Each view is cast from its fixed slot. A layout change that moves a view to another slot
        // or type shows up here as a ClassCastException or a null view.
        this.llPrivacy = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for binding.
        this.llPrivacy.setTag(null);
        this.llAgeTips = (android.widget.LinearLayout) bindings[1];
        this.llAgeTips.setTag(null);
        this.tvVersion = (android.widget.TextView) bindings[11];
        this.tvVersion.setTag(null);
        this.tvSize = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[12];
        this.tvSize.setTag(null);
        this.tvSizeLabel = (android.widget.TextView) bindings[13];
        this.tvSizeLabel.setTag(null);
        this.tvDeveloper = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[15];
        this.tvDeveloper.setTag(null);
        this.tvDeveloperLabel = (android.widget.TextView) bindings[16];
        this.tvDeveloperLabel.setTag(null);
        this.tvPermission = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[17];
        this.tvPermission.setTag(null);
        this.tvSourceMarquee = (MarqueeTextView) bindings[18];
        this.tvSourceMarquee.setTag(null);
        this.tvPermissionLabel = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[19];
        this.tvPermissionLabel.setTag(null);
        this.tvPrivacyTitle = (android.widget.TextView) bindings[2];
        this.tvPrivacyTitle.setTag(null);
        this.tvPrivacyDetail = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[22];
        this.tvPrivacyDetail.setTag(null);
        this.llPrivacyGroup = (android.widget.LinearLayout) bindings[24];
        this.llPrivacyGroup.setTag(null);
        this.tvAgeTips = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[25];
        this.tvAgeTips.setTag(null);
        this.viewPrivacyLine = (android.view.View) bindings[3];
        this.viewPrivacyLine.setTag(null);
        this.tvPrivacyLink = (android.widget.TextView) bindings[4];
        this.tvPrivacyLink.setTag(null);
        this.viewPrivacyLine2 = (android.view.View) bindings[5];
        this.viewPrivacyLine2.setTag(null);
        this.tvPrivacyLink2 = (android.widget.TextView) bindings[6];
        this.tvPrivacyLink2.setTag(null);
        this.viewPrivacyLine3 = (android.view.View) bindings[7];
        this.viewPrivacyLine3.setTag(null);
        this.tvPrivacyLink3 = (android.widget.TextView) bindings[8];
        this.tvPrivacyLink3.setTag(null);
        this.tvAgeDetail = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[9];
        this.tvAgeDetail.setTag(null);
        // Inherited views, assigned by super from their slots, get their binding tags cleared in
        // the same way.
        this.tvSystemRequire.setTag(null);
        this.tvPlayTime.setTag(null);
        this.llUpdateGroup.setTag(null);
        this.tvGameSource.setTag(null);
        this.viewMore.setTag(null);
        this.viewShare.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial -1 flags with 0x4. The first executeBindings therefore runs every
        // block, because 0x4 matches both the 0x5 and the 0x6 mask.
        invalidateAll();
    }

    /**
     * Stores the handler and marks bit 0x1; the next pass sees that bit through the 0x5 mask and
     * re-attaches the listeners.
     */
    @Override
    public void setClickHandler(@Nullable GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        // The update is locked because executeBindings reads and clears the flags under the same
        // lock; without it, a bit set between that read and that clear would be lost.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Stores the game and marks bit 0x2, which falls in the 0x6 mask that recomputes every value
     * derived from the game.
     */
    @Override
    public void setViewModel(@Nullable Game Game) {
        this.mViewModel = Game;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x4 bit that invalidateAll sets, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Pending 0x1 or 0x2 bits are dropped, but 0x4 alone
            // still triggers every block they would have triggered.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear: a setter called while this pass runs sets fresh bits and schedules
        // another pass instead of having its bit wiped by this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.gh.zqzs.data.Tag> javaUtilListFunctionTags = null;
        com.gh.zqzs.data.Tag appDataTag = null;
        java.util.List<java.lang.String> apkPermissions = null;
        com.gh.zqzs.data.Tag appDataTag1 = null;
        boolean permissionUrlEmpty = false;
        java.lang.String stringRequestUpdateStatusOn = null;
        java.lang.String permissionUrl = null;
        // The handler and the game are read once into locals, so the whole pass works on one
        // consistent pair.
        app.gamedetail.GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler clickHandler = this.mClickHandler;
        com.gh.zqzs.data.Tag appDataTag2 = null;
        app.model2.Game viewModel = this.mViewModel;
        java.lang.String stringSystemRequire = null;
        java.lang.String stringRequireSource = null;
        com.gh.zqzs.data.Apk viewModelApk = null;
        com.gh.zqzs.data.Tag appDataTag3 = null;
        long viewModelApkPlayedTime = 0L;
        java.lang.String stringApkSize = null;
        java.lang.String stringApkVersion = null;
        java.lang.String stringName = null;
        java.lang.String stringName1 = null;
        java.lang.String stringName2 = null;
        java.lang.String stringName3 = null;
        java.lang.String permissionUrlEmptyBoolStringPermissionInfoStringPrivacyPolicys = null;
        java.lang.String permissionUrlEmptyBoolPermissionInfoPrivacyPolicy = null;
        boolean permissionUrlEmptyBoolViewVisibleViewGone = false;
        boolean stringRequestUpdateStatusOnBoolValueOn = false;
        int stringRequestUpdateStatusOnBoolViewVisibleViewGone2 = 0;
        // Defaults used when the game is null: the group is visible, every string is null and
        // every flag is false.
        boolean llPrivacyGroupVisible = true;
        boolean apkPermissionsNotEmpty = false;
        int llPrivacyGroupVisibility = 0;
        android.view.View.OnClickListener viewModelClickHandler = null;

        // 0x5 is the handler bit 0x1 or the invalidate bit 0x4. With a null handler
        // viewModelClickHandler stays null, and the listeners are removed further down.
        if ((dirtyFlags & 0x5L) != 0) {
            if (clickHandler != null) {
                if (clickListener == null) {
                    clickListener = new ClickListener();
                }
                // For a non-null handler, updateListener returns the same ClickListener object, so
                // repeated passes only swap the handler it forwards to.
                viewModelClickHandler = clickListener.updateListener(clickHandler);
            }
        }
        // 0x6 is the game bit 0x2 or the invalidate bit 0x4. With a null game every read below is
        // skipped, so the later values come out null, false or 0.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.functionTags
                javaUtilListFunctionTags = viewModel.getFunctionTags();
                // read viewModel.apk
                viewModelApk = viewModel.getApk();
                // read viewModel.systemRequire
                stringSystemRequire = viewModel.getMinimumSystem();
                // read viewModel.privacyUrl
                permissionUrl = viewModel.getPrivacyUrl();
                // read viewModel.source
                stringRequireSource = viewModel.getSource();
                // read viewModel.requestUpdateStatus
                stringRequestUpdateStatusOn = viewModel.getRequestUpdateStatus();
            }
            // read viewModel.functionTags[0..3]
            appDataTag1 = ViewDataBinding.getFromList(javaUtilListFunctionTags, 0);
            // getFromList returns null for a null list or an index past the end. A game with two
            // function tags fills tags 0 and 1 and leaves 2 and 3 null, which hides their views.
            appDataTag3 = ViewDataBinding.getFromList(javaUtilListFunctionTags, 3);
            appDataTag2 = ViewDataBinding.getFromList(javaUtilListFunctionTags, 2);
            appDataTag = ViewDataBinding.getFromList(javaUtilListFunctionTags, 1);
            // With no apk, the version and size stay null and the play time stays 0.
            if (viewModelApk != null) {
                // read viewModel.apk.playTime
                viewModelApkPlayedTime = viewModelApk.getUpdateTime();
                // read viewModel.apk.size
                stringApkSize = viewModelApk.getSize();
                // read viewModel.apk.version
                stringApkVersion = viewModelApk.getVersion();
            }
            // A null url leaves permissionUrlEmpty false, so it takes the same path as a non-empty
            // url: the privacy-policy label and a visible group.
            if (permissionUrl != null) {
                // read viewModel.privacyUrl.empty
                permissionUrlEmpty = permissionUrl.isEmpty();
            }
            // These bits are set on the local copy only and record which branch this pass took.
            if ((dirtyFlags & 0x6L) != 0) {
                if (permissionUrlEmpty) {
                    dirtyFlags |= 0x10L | 0x100L;
                } else {
                    dirtyFlags |= 0x8L | 0x80L;
                }
            }
            // Only the exact string "on" counts; null, "ON" or "off" all hide the update group.
            if (stringRequestUpdateStatusOn != null) {
                // read viewModel.requestUpdateStatus.equals("on")
                stringRequestUpdateStatusOnBoolValueOn = stringRequestUpdateStatusOn.equals("on");
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (stringRequestUpdateStatusOnBoolValueOn) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read the names of the function tags
            if (appDataTag1 != null) {
                stringName = appDataTag1.getName();
            }
            if (appDataTag3 != null) {
                stringName3 = appDataTag3.getName();
            }
            if (appDataTag2 != null) {
                stringName2 = appDataTag2.getName();
            }
            if (appDataTag != null) {
                stringName1 = appDataTag.getName();
            }
            // read viewModel.privacyUrl.empty ? @string/permission_info : @string/fragment_setting_privacy_policy
            permissionUrlEmptyBoolStringPermissionInfoStringPrivacyPolicys = ((permissionUrlEmpty) ? (tvPermissionLabel.getResources().getString(R.string.permission_info)) : (tvPermissionLabel.getResources().getString(R.string.fragment_setting_privacy_policy)));
            permissionUrlEmptyBoolPermissionInfoPrivacyPolicy = ((permissionUrlEmpty) ? (tvPrivacyDetail.getResources().getString(R.string.permission_info)) : (tvPrivacyDetail.getResources().getString(R.string.fragment_setting_privacy_policy)));
            // True whenever the url is non-empty or null, which means the privacy group is shown
            // whatever the permissions are.
            permissionUrlEmptyBoolViewVisibleViewGone = !permissionUrlEmpty;
            // read viewModel.requestUpdateStatus.equals("on") ? View.VISIBLE : View.GONE
            stringRequestUpdateStatusOnBoolViewVisibleViewGone2 = ((stringRequestUpdateStatusOnBoolValueOn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Bit 0x20 marks the empty-url case. It is the bit the permissions block tests, so
            // permissions are read only when there is no privacy url to link to.
            if ((dirtyFlags & 0x6L) != 0) {
                if (permissionUrlEmptyBoolViewVisibleViewGone) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Runs only in a pass where the game changed or was invalidated and its privacy url is the
        // empty string.
        if ((dirtyFlags & 0x20L) != 0) {

            // viewModelApk still holds the apk read earlier in this same pass.
            if (viewModelApk != null) {
                // read viewModel.apk.permissions
                apkPermissions = viewModelApk.getPermissions();
            }

            boolean apkPermissionsBoolValueEmpty = false;
            // A null permissions list leaves apkPermissionsBoolValueEmpty false, so it counts as
            // not empty and keeps the group visible.
            if (apkPermissions != null) {
                // read viewModel.apk.permissions.empty
                apkPermissionsBoolValueEmpty = apkPermissions.isEmpty();
            }
            apkPermissionsNotEmpty = !apkPermissionsBoolValueEmpty;
        }
        // Worked cases: url "" with no permissions gives GONE; url "" with one permission gives
        // VISIBLE; any other url gives VISIBLE without checking permissions.
        if ((dirtyFlags & 0x6L) != 0) {
            // without a privacy url the group is shown only for non-empty permissions
            if (!permissionUrlEmptyBoolViewVisibleViewGone) {
                llPrivacyGroupVisible = apkPermissionsNotEmpty;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (llPrivacyGroupVisible) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            llPrivacyGroupVisibility = ((llPrivacyGroupVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Every game-driven view is updated in this block. setVisibleIfNotEmpty receives the value
        // whose presence decides visibility, which is not always the value the view displays.
        if ((dirtyFlags & 0x6L) != 0) {

            // The age-tips container's visibility depends on the whole function-tag list.
            app.util.BindingAdapters.setVisibleIfNotEmpty(llAgeTips, javaUtilListFunctionTags);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvVersion, stringApkVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvVersion, stringApkVersion);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvSize, stringApkSize);
            // setGameFeeText receives the whole game, which is null when no view model has been
            // set.
            GameDetailFragment.BindingAdapters.setGameFeeText(tvSizeLabel, viewModel);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvSizeLabel, stringApkSize);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvDeveloper, stringSystemRequire);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvDeveloperLabel, stringSystemRequire);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvDeveloperLabel, stringSystemRequire);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvPermission, stringRequireSource);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvSourceMarquee, stringRequireSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvSourceMarquee, stringRequireSource);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvPermissionLabel, stringRequireSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvPermissionLabel, permissionUrlEmptyBoolStringPermissionInfoStringPrivacyPolicys);
            // Tag views are paired by index: the title uses tag 0, and the three link-and-line
            // pairs use tags 1, 2 and 3. Each pair's visibility comes from the tag object and its
            // text from the tag's name.
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvPrivacyTitle, appDataTag1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvPrivacyTitle, stringName);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvPrivacyDetail, stringRequireSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvPrivacyDetail, permissionUrlEmptyBoolPermissionInfoPrivacyPolicy);
            // Applies the group visibility worked out above from the privacy url and the
            // permissions.
            this.llPrivacyGroup.setVisibility(llPrivacyGroupVisibility);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvAgeTips, stringRequireSource);
            app.util.BindingAdapters.setVisibleIfNotEmpty(viewPrivacyLine, appDataTag);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvPrivacyLink, appDataTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvPrivacyLink, stringName1);
            app.util.BindingAdapters.setVisibleIfNotEmpty(viewPrivacyLine2, appDataTag2);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvPrivacyLink2, appDataTag2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvPrivacyLink2, stringName2);
            app.util.BindingAdapters.setVisibleIfNotEmpty(viewPrivacyLine3, appDataTag3);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvPrivacyLink3, appDataTag3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvPrivacyLink3, stringName3);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvAgeDetail, stringApkVersion);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvSystemRequire, stringSystemRequire);
            // Play time is the apk's update time, or 0 when there is no apk or no game.
            app.gamedetail.GameDetailFragment2.PlayTimeBinder.bindPlayTime(tvPlayTime, viewModelApkPlayedTime);
            // VISIBLE only when the update status is exactly "on".
            this.llUpdateGroup.setVisibility(stringRequestUpdateStatusOnBoolViewVisibleViewGone2);
            app.util.BindingAdapters.setVisibleIfNotEmpty(tvGameSource, stringRequireSource);

        }
        // All four views get the same listener or null, so clearing the handler detaches every one
        // of them.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llUpdateGroup.setOnClickListener(viewModelClickHandler);
            this.tvGameSource.setOnClickListener(viewModelClickHandler);
            this.viewMore.setOnClickListener(viewModelClickHandler);
            this.viewShare.setOnClickListener(viewModelClickHandler);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener {
        /**
         * The handler that every click is forwarded to; updateListener replaces it.
         */
        private app.gamedetail.GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler handler;

        /**
         * Returning null for a null handler lets the caller attach no listener at all, instead of
         * one that would forward to null.
         */
        public ClickListener updateListener(app.gamedetail.GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler handler) {
            this.handler = handler;
            if (this.handler == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // This listener is attached only after updateListener returned it with a non-null
            // handler, so handler is set whenever this runs.
            this.handler.onClick(arg0);
        }
    }
}

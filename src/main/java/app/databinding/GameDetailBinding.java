/*
 * Binds a Game model to the header of a game detail layout. setViewModel stores the model and
 * marks a dirty bit; executeBindings later reads the bits under the lock, derives text,
 * visibility, margins, text size and scale from the model, and writes them to the views. A
 * positive rank selects the ranked sizes and shows the rank views, and anything else keeps the
 * unranked ones. Two included layouts, the game icon piece and the loading view, are bound after
 * this binding's own views and also count toward hasPendingBindings. The constructor maps 63 view
 * slots from the root and ends with invalidateAll, so the first pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.view.game.gamedetail.GameDetailFragment;

import app.model2.Game;
import app.model2.GameVideo;
import app.model2.Rank;
import app.util.BindingAdapters;

public class GameDetailBinding extends GameDetailBindingBase  {

    /**
     * Records which slots hold included layouts. The view in slot 0 includes the loading view
     * piece, whose binding is stored in slot 15. The view in slot 3 includes the game icon piece,
     * stored in slot 14.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views found by id rather than by binding tag. These take
     * slots 16 to 62, after the tagged and included slots 0 to 15.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // The size 63 must match the count passed to mapBindings and exceed the highest slot, 62.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        sIncludes.setIncludes(0, 
            new String[] {"piece_loading_view"},
            new int[] {15},
            new int[] {R.layout.piece_loading_view});
        sIncludes.setIncludes(3, 
            new String[] {"piece_game_icon"},
            new int[] {14},
            new int[] {R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 16);
        sViewsWithIds.put(R.id.collasping_toolbar, 17);
        sViewsWithIds.put(R.id.root_container, 18);
        sViewsWithIds.put(R.id.video_view, 19);
        sViewsWithIds.put(R.id.container_game_info_center, 20);
        sViewsWithIds.put(R.id.tag_layout, 21);
        sViewsWithIds.put(R.id.tv_game_tag1, 22);
        sViewsWithIds.put(R.id.tv_game_tag2, 23);
        sViewsWithIds.put(R.id.tv_game_tag3, 24);
        sViewsWithIds.put(R.id.iv_game_tag_more, 25);
        sViewsWithIds.put(R.id.container_vellevan_time, 26);
        sViewsWithIds.put(R.id.tv_server_open_time, 27);
        sViewsWithIds.put(R.id.tv_server_open_description, 28);
        sViewsWithIds.put(R.id.iv_server_open_more, 29);
        sViewsWithIds.put(R.id.news_voucher_gift_container, 30);
        sViewsWithIds.put(R.id.news_container, 31);
        sViewsWithIds.put(R.id.tv_welfare_title, 32);
        sViewsWithIds.put(R.id.tv_welfare_hint, 33);
        sViewsWithIds.put(R.id.tv_welfare_tips, 34);
        sViewsWithIds.put(R.id.voucher_container, 35);
        sViewsWithIds.put(R.id.tv_voucher_title, 36);
        sViewsWithIds.put(R.id.tv_discount_money, 37);
        sViewsWithIds.put(R.id.tv_voucher_tips, 38);
        sViewsWithIds.put(R.id.gift_container, 39);
        sViewsWithIds.put(R.id.tv_dorsania_title, 40);
        sViewsWithIds.put(R.id.tv_dorsania_info, 41);
        sViewsWithIds.put(R.id.tv_dorsania_tips, 42);
        sViewsWithIds.put(R.id.toolbar, 43);
        sViewsWithIds.put(R.id.iv_back, 44);
        sViewsWithIds.put(R.id.toolbar_title, 45);
        sViewsWithIds.put(R.id.toolbar_sub_title, 46);
        sViewsWithIds.put(R.id.iv_search, 47);
        sViewsWithIds.put(R.id.iv_collect, 48);
        sViewsWithIds.put(R.id.btn_download, 49);
        sViewsWithIds.put(R.id.iv_download, 50);
        sViewsWithIds.put(R.id.download_red_dot, 51);
        sViewsWithIds.put(R.id.download_small_red_dot, 52);
        sViewsWithIds.put(R.id.tabLayout, 53);
        sViewsWithIds.put(R.id.tab_indicator, 54);
        sViewsWithIds.put(R.id.viewPager, 55);
        sViewsWithIds.put(R.id.btn_comment, 56);
        sViewsWithIds.put(R.id.progress_view, 57);
        sViewsWithIds.put(R.id.progress_gray_view, 58);
        sViewsWithIds.put(R.id.download_shadow, 59);
        sViewsWithIds.put(R.id.ll_install_guide, 60);
        sViewsWithIds.put(R.id.tv_install_guide, 61);
        sViewsWithIds.put(R.id.iv_install_guide_close, 62);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    private final android.widget.RelativeLayout relativeRoot;
    /**
     * Included loading view binding from slot 15; nothing is set on it here, but it is
     * invalidated, rebound and checked for pending work together with this binding.
     */
    private final BaseLottieBinding pieceLoadingView;
    private final com.gh.zqzs.common.widget.CustomPainSizeTextView gameNameText;
    private final com.gh.zqzs.common.widget.MarqueeTextView gameTitleMarquee;
    private final android.widget.TextView tagCountText;
    private final com.gh.zqzs.common.widget.MarqueeTextView subtitleText;
    private final android.widget.ImageView iconImage;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     * setViewModel adds 0x2 and executeBindings reads and clears it, each under the lock on this
     * binding.
     */
    private long mDirtyFlags = -1;

    public GameDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all 63 views in one walk of the hierarchy and hands the filled array to the
        // private constructor, which casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the model before setting bit 0x2 under the lock, then raises the property change and
     * schedules a rebind. The views change only later, when executeBindings runs.
     */
    @Override
    public void setViewModel(@Nullable Game viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setViewModel during this pass sets
        // a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Game viewModel = this.viewModel;
        // Mask 0x6 joins the setViewModel bit 0x2 and the invalidateAll bit 0x4, so either one
        // rebinds every model-derived value.
        long viewModelDirty = dirtyFlags & 0x6L;
        java.lang.String style = null;
        java.lang.String tagText;
        int subtitleVisibility;
        int iconTopMargin;
        int rankVisibility;
        java.lang.String rankTitle;
        java.lang.String displayName;
        java.lang.String videoUrl;
        java.lang.String icon;
        java.lang.String rankText;
        int tagVisibility;
        int scoreTopMargin;
        java.lang.String subtitle;
        java.lang.String remoteIcon;
        java.lang.String iconTag;
        float scoreTextSize;
        int rankPosition;
        java.lang.String scoreTextValue;
        float ratingScale;

        if (viewModelDirty != 0) {
            boolean subtitleVisible;
            GameVideo video;
            Rank rank;
            java.lang.String viewModelStyle;
            if (viewModel != null) {
                tagText = viewModel.getVersionSuffix();
                subtitleVisible = viewModel.isNameSuffixActive();
                subtitle = viewModel.getNameSuffix();
                displayName = viewModel.getDisplayName();
                video = viewModel.getVideo();
                rank = viewModel.getRank();
                icon = viewModel.getIcon();
                remoteIcon = viewModel.getOriginalIcon();
                viewModelStyle = viewModel.getGameType();
                iconTag = viewModel.getCornerMark();
                scoreTextValue = viewModel.getOfficialScore();
            } else {
                scoreTextValue = null;
                tagText = null;
                subtitle = null;
                displayName = null;
                video = null;
                rank = null;
                icon = null;
                remoteIcon = null;
                viewModelStyle = null;
                iconTag = null;
                subtitleVisible = false;
            }
            if (viewModelDirty != 0) {
                if(subtitleVisible) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            boolean tagTextEmpty;
            // Only an empty string hides the version suffix view. A null suffix counts as not
            // empty, so the view stays visible with no text.
            if (tagText != null) {
                tagTextEmpty = tagText.isEmpty();
            } else {
                tagTextEmpty = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(tagTextEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            subtitleVisibility = subtitleVisible ? 0 : 8;
            // A game without a video yields a null URL for bindVideo.
            videoUrl = video != null ? video.getUrl() : null;
            if (rank != null) {
                rankTitle = rank.getName();
                rankPosition = rank.getNum();
            } else {
                rankTitle = null;
                rankPosition = 0;
            }
            tagVisibility = tagTextEmpty ? 8 : 0;
            // The rank number as decimal text, for example "3"; with no rank it is "0".
            rankText = java.lang.String.valueOf(rankPosition);
            // a positive rank switches the header to its ranked layout
            boolean ranked = rankPosition > 0;
            if ((dirtyFlags & 0x6L) != 0) {
                if(ranked) {
                        dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L;
                }
            }
            // Example: rank 3 gives scale 0.4, a 10dp score margin, 18sp score text, a shown rank
            // container and a -4dp icon margin. Rank 0 or a missing rank gives 0.45, 22dp, 20sp, a
            // hidden container and a 0dp margin.
            ratingScale = ranked ? 0.4f : 0.45f;
            // getDimension returns pixels as a float, so the cast truncates to whole pixels for
            // the margin adapter.
            scoreTopMargin = (int) this.scoreText.getResources()
                    .getDimension(ranked ? R.dimen.margin_10dp : R.dimen.margin_22dp);
            // Kept as a float in pixels; TextViewBindingAdapter.setTextSize applies it in pixel
            // units.
            scoreTextSize = ranked ? this.scoreText.getResources().getDimension(R.dimen.text_size_18sp)
                    : this.scoreText.getResources().getDimension(R.dimen.text_size_20sp);
            rankVisibility = ranked ? 0 : 8;
            iconTopMargin = (int) this.iconImage.getResources()
                    .getDimension(ranked ? R.dimen.margin_negative_4dp : R.dimen.margin_0dp);
            style = viewModelStyle;
        } else {
            rankTitle = null;
            icon = null;
            remoteIcon = null;
            subtitle = null;
            tagText = null;
            iconTag = null;
            rankText = null;
            scoreTextValue = null;
            displayName = null;
            videoUrl = null;
            rankPosition = 0;
            iconTopMargin = 0;
            rankVisibility = 0;
            tagVisibility = 0;
            subtitleVisibility = 0;
            ratingScale = 0f;
            scoreTextSize = 0f;
            scoreTopMargin = 0;
        }

        // Every view write below depends on the model, so all of them run together under the same
        // mask that chose the derived values.
        if ((dirtyFlags & 0x6L) != 0) {
            // The game type goes to both the name label and the coordinator root through the same
            // adapter.
            BindingAdapters.bindValue(this.gameNameLabel, style);
            this.pieceGameIcon.setIcon(icon);
            this.pieceGameIcon.setOriginalIcon(remoteIcon);
            this.pieceGameIcon.setCornerMark(iconTag);
            BindingAdapters.bindValue(this.coordinatorRoot, style);
            TextViewBindingAdapter.setText(this.gameNameText, rankText);
            TextViewBindingAdapter.setText(this.gameTitleMarquee, rankTitle);
            TextViewBindingAdapter.setText(this.tagCountText, tagText);
            this.tagCountText.setVisibility(tagVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
            // The icon's top margin and its relative alignment both follow the rank, so ranked and
            // unranked headers place the icon differently.
            GameDetailFragment.BindingAdapters.setTopMargin(this.iconImage, iconTopMargin);
            GameDetailFragment.BindingAdapters.setRelativeAlignment(this.iconImage, rankPosition, rankPosition, rankPosition);
            this.rankContainer.setVisibility(rankVisibility);
            BindingAdapters.bindValue(this.scoreText, scoreTextValue);
            GameDetailFragment.BindingAdapters.setTopMargin(this.scoreText, scoreTopMargin);
            TextViewBindingAdapter.setText(this.scoreText, scoreTextValue);
            TextViewBindingAdapter.setTextSize(this.scoreText, scoreTextSize);
            TextViewBindingAdapter.setText(this.displayNameText, displayName);
            BindingAdapters.bindVideo(this.hintText, videoUrl);
            // View.setScaleX and setScaleY exist only from API level 11, so on older builds the
            // rating bar keeps its layout scale.
            if (getBuildSdkInt() >= 11) {
                this.ratingBar.setScaleX(ratingScale);
                this.ratingBar.setScaleY(ratingScale);
            }
        }
        // The icon radius is a fixed resource, so it is set only on invalidateAll (bit 0x4), not
        // on every model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.pieceGameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius_20));
        }
        // The included bindings run after this binding has passed the icon piece its icon,
        // original icon and corner mark, so those values are bound in the same pass.
        ViewDataBinding.executeBindingsOn(pieceGameIcon);
        ViewDataBinding.executeBindingsOn(pieceLoadingView);
    }

    @Override
    public boolean hasPendingBindings() {
        // A pending change in either included layout also counts, not only this binding's own
        // bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pieceGameIcon.hasPendingBindings()) {
            return true;
        }
        if (pieceLoadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits. 0x4 lies inside both the 0x6 model mask
                // and the 0x4 radius mask, so the next pass rebinds everything.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, so their own views are rebound when
        // executeBindings runs them.
        pieceGameIcon.invalidateAll();
        pieceLoadingView.invalidateAll();
        requestRebind();
    }

    /**
     * Each slot is cast to the view type the base class field expects. Slot numbers must agree
     * with sIncludes and sViewsWithIds, or a cast here fails at runtime.
     */
    private GameDetailBinding(@NonNull DataBindingComponent bindingComponent,@NonNull View root,@NonNull Object[] bindings){
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (android.widget.ImageView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[59]
            , (android.widget.TextView) bindings[52]
            , (PieceGameIconBinding) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[58]
            , (com.gh.zqzs.common.widget.ProgressView) bindings[57]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RatingBar) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (com.gh.zqzs.common.widget.TabIndicatorView) bindings[54]
            , (com.google.android.material.tabs.TabLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[43]
            , (com.gh.zqzs.common.widget.text.SuperTextView) bindings[46]
            , (com.gh.zqzs.common.widget.text.SuperTextView) bindings[45]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[40]
            , (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (com.gh.zqzs.common.widget.MarqueeTextView) bindings[4]
            , (android.widget.TextView) bindings[38]
            , (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (com.gh.zqzs.common.widget.GameVideoPlayer) bindings[19]
            , (com.gh.zqzs.common.widget.ControllableViewPager) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            );
        // Views found through layout binding tags have those tags cleared once their references
        // are stored.
        this.gameNameLabel.setTag(null);
        this.gameDescLabel.setTag(null);
        // Registers the included icon binding as a child of this one; the loading view binding is
        // registered the same way below.
        setContainedBinding(this.pieceGameIcon);
        // initialize variable
        this.relativeRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.pieceLoadingView = (BaseLottieBinding) bindings[15];
        setContainedBinding(this.pieceLoadingView);
        // initialize variable
        this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.coordinatorRoot.setTag(null);
        // initialize variable
        gameNameText = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[11];
        this.gameNameText.setTag(null);
        // initialize variable
        gameTitleMarquee = (com.gh.zqzs.common.widget.MarqueeTextView) bindings[12];
        this.gameTitleMarquee.setTag(null);
        // initialize variable
        tagCountText = (android.widget.TextView) bindings[5];
        this.tagCountText.setTag(null);
        // initialize variable
        subtitleText = (com.gh.zqzs.common.widget.MarqueeTextView) bindings[6];
        this.subtitleText.setTag(null);
        // initialize variable
        iconImage = (android.widget.ImageView) bindings[7];
        this.iconImage.setTag(null);
        this.rankContainer.setTag(null);
        this.ratingBar.setTag(null);
        this.scoreText.setTag(null);
        this.displayNameText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // initiate
        invalidateAll();
    }

}

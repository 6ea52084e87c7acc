/*
 * Declares the view references and the one Game variable for the game detail screen's data
 * binding, and leaves the actual wiring to a concrete subclass. That subclass inflates the layout,
 * collects every view and passes them all to the protected constructor. The constructor stores
 * each one in a public final field, so screen code can reach any view directly instead of looking
 * it up by id. The Game model sits in a protected field that the subclass's setViewModel writes
 * and getViewModel reads back.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model2.Game;

/**
 * Base of GameDetailBinding: the views it binds and the variables it takes.
 */
public abstract class GameDetailBindingBase extends ViewDataBinding {
    /**
     * Every view field below is assigned exactly once in the constructor and never reassigned, so
     * any method can read it once construction has finished.
     */
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView commentButton;
    public final androidx.constraintlayout.widget.ConstraintLayout downloadLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collaspingToolbar;
    public final android.widget.RelativeLayout rankContainer;
    public final android.widget.LinearLayout gameDescLabel;
    public final android.widget.LinearLayout infoContainer;
    public final android.widget.LinearLayout serverLayout;
    public final android.widget.TextView tvDownloadCount;
    /**
     * Declared as plain View, so only the generic View operations such as visibility, background
     * or alpha are available on it without a cast.
     */
    public final android.view.View downloadShadow;
    public final android.widget.TextView updateDot;
    /**
     * A nested binding for an included layout, not a view. The icon's own views are reached
     * through its fields, not through this class.
     */
    public final PieceGameIconBinding pieceGameIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout dorsaniaLayout;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivCollect;
    public final android.widget.ImageView ivDownload;
    public final android.widget.ImageView ivGameTagMore;
    public final android.widget.ImageView ivInstallGuideClose;
    public final android.widget.ImageView ivSearch;
    public final android.widget.ImageView ivServerArrow;
    public final android.widget.LinearLayout llInstallGuide;
    public final androidx.constraintlayout.widget.ConstraintLayout rebateLayout;
    public final android.widget.LinearLayout welfareLayout;
    /**
     * statusButton and progressView are separate fields, so code that shows a download state must
     * decide which of the two it updates.
     */
    public final android.widget.TextView statusButton;
    public final com.gh.zqzs.common.widget.ProgressView progressView;
    public final android.widget.LinearLayout gameNameLabel;
    public final android.widget.RatingBar ratingBar;
    public final android.widget.LinearLayout videoContainer;
    public final com.gh.zqzs.common.widget.TabIndicatorView tabIndicator;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.LinearLayout tagContainer;
    public final android.widget.LinearLayout toolbar;
    public final com.gh.zqzs.common.widget.text.SuperTextView toolbarSubTitle;
    public final com.gh.zqzs.common.widget.text.SuperTextView toolbarTitle;
    public final android.widget.TextView tvVoucherValue;
    /**
     * The game tags have exactly three fixed slots, tvGameTag1 to tvGameTag3, with ivGameTagMore
     * next to them. Showing a fourth tag needs another field here and a matching constructor
     * argument.
     */
    public final android.widget.TextView tvGameTag1;
    public final android.widget.TextView tvGameTag2;
    public final android.widget.TextView tvGameTag3;
    public final android.widget.TextView tvInstallGuide;
    public final android.widget.TextView tvDorsaniaLabel;
    public final android.widget.TextView tvDorsaniaBadge;
    /**
     * tvDorsaniaTitle, hintText, tvVoucherTitle and tvWelfareTitle share this widget type, so code
     * written against it applies to all four.
     */
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView tvDorsaniaTitle;
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView hintText;
    public final android.widget.TextView tvServerDescription;
    public final android.widget.TextView tvServerTitle;
    public final com.gh.zqzs.common.widget.MarqueeTextView displayNameText;
    public final android.widget.TextView tvVoucherBadge;
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView tvVoucherTitle;
    public final android.widget.TextView tvRebateTips;
    public final android.widget.TextView tvRebateBadge;
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView tvWelfareTitle;
    public final android.widget.TextView scoreText;
    public final com.gh.zqzs.common.widget.GameVideoPlayer videoPlayer;
    public final com.gh.zqzs.common.widget.ControllableViewPager viewPager;
    public final androidx.constraintlayout.widget.ConstraintLayout voucherLayout;

    /**
     * Arguments follow the same order as the field declarations, and each is matched to its field
     * only by position. Adding or moving a view means changing the argument list, the assignments
     * and the subclass's call together. Otherwise two views of the same type, such as two
     * TextViews, can be swapped without any compile error.
     */
    protected GameDetailBindingBase(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, android.widget.ImageView commentButton, androidx.constraintlayout.widget.ConstraintLayout downloadLayout, com.google.android.material.appbar.CollapsingToolbarLayout collaspingToolbar, android.widget.RelativeLayout rankContainer, android.widget.LinearLayout gameDescLabel, android.widget.LinearLayout infoContainer, android.widget.LinearLayout serverLayout, android.widget.TextView tvDownloadCount, android.view.View downloadShadow, android.widget.TextView updateDot, PieceGameIconBinding pieceGameIcon, androidx.constraintlayout.widget.ConstraintLayout dorsaniaLayout, android.widget.ImageView ivBack, android.widget.ImageView ivCollect, android.widget.ImageView ivDownload, android.widget.ImageView ivGameTagMore, android.widget.ImageView ivInstallGuideClose, android.widget.ImageView ivSearch, android.widget.ImageView ivServerArrow, android.widget.LinearLayout llInstallGuide, androidx.constraintlayout.widget.ConstraintLayout rebateLayout, android.widget.LinearLayout welfareLayout, android.widget.TextView statusButton, com.gh.zqzs.common.widget.ProgressView progressView, android.widget.LinearLayout gameNameLabel, android.widget.RatingBar ratingBar, android.widget.LinearLayout videoContainer, com.gh.zqzs.common.widget.TabIndicatorView tabIndicator, com.google.android.material.tabs.TabLayout tabLayout, android.widget.LinearLayout tagContainer, android.widget.LinearLayout toolbar, com.gh.zqzs.common.widget.text.SuperTextView toolbarSubTitle, com.gh.zqzs.common.widget.text.SuperTextView toolbarTitle, android.widget.TextView tvVoucherValue, android.widget.TextView tvGameTag1, android.widget.TextView tvGameTag2, android.widget.TextView tvGameTag3, android.widget.TextView tvInstallGuide, android.widget.TextView tvDorsaniaLabel, android.widget.TextView tvDorsaniaBadge, com.gh.zqzs.common.widget.CustomPainSizeTextView tvDorsaniaTitle, com.gh.zqzs.common.widget.CustomPainSizeTextView hintText, android.widget.TextView tvServerDescription, android.widget.TextView tvServerTitle, com.gh.zqzs.common.widget.MarqueeTextView displayNameText, android.widget.TextView tvVoucherBadge, com.gh.zqzs.common.widget.CustomPainSizeTextView tvVoucherTitle, android.widget.TextView tvRebateTips, android.widget.TextView tvRebateBadge, com.gh.zqzs.common.widget.CustomPainSizeTextView tvWelfareTitle, android.widget.TextView scoreText, com.gh.zqzs.common.widget.GameVideoPlayer videoPlayer, com.gh.zqzs.common.widget.ControllableViewPager viewPager, androidx.constraintlayout.widget.ConstraintLayout voucherLayout) {
        // ViewDataBinding keeps root as the view that getRoot returns. It uses localFieldCount to
        // size the set of observable fields this binding can track.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.commentButton = commentButton;
        this.downloadLayout = downloadLayout;
        this.collaspingToolbar = collaspingToolbar;
        this.rankContainer = rankContainer;
        this.gameDescLabel = gameDescLabel;
        this.infoContainer = infoContainer;
        this.serverLayout = serverLayout;
        this.tvDownloadCount = tvDownloadCount;
        this.downloadShadow = downloadShadow;
        this.updateDot = updateDot;
        // Stored as the included binding object itself, so the included layout keeps its own
        // variables and pending-binding state.
        this.pieceGameIcon = pieceGameIcon;
        this.dorsaniaLayout = dorsaniaLayout;
        this.ivBack = ivBack;
        this.ivCollect = ivCollect;
        this.ivDownload = ivDownload;
        this.ivGameTagMore = ivGameTagMore;
        this.ivInstallGuideClose = ivInstallGuideClose;
        this.ivSearch = ivSearch;
        this.ivServerArrow = ivServerArrow;
        this.llInstallGuide = llInstallGuide;
        this.rebateLayout = rebateLayout;
        this.welfareLayout = welfareLayout;
        this.statusButton = statusButton;
        this.progressView = progressView;
        this.gameNameLabel = gameNameLabel;
        this.ratingBar = ratingBar;
        this.videoContainer = videoContainer;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.tagContainer = tagContainer;
        this.toolbar = toolbar;
        this.toolbarSubTitle = toolbarSubTitle;
        this.toolbarTitle = toolbarTitle;
        this.tvVoucherValue = tvVoucherValue;
        this.tvGameTag1 = tvGameTag1;
        this.tvGameTag2 = tvGameTag2;
        this.tvGameTag3 = tvGameTag3;
        this.tvInstallGuide = tvInstallGuide;
        this.tvDorsaniaLabel = tvDorsaniaLabel;
        this.tvDorsaniaBadge = tvDorsaniaBadge;
        this.tvDorsaniaTitle = tvDorsaniaTitle;
        this.hintText = hintText;
        this.tvServerDescription = tvServerDescription;
        this.tvServerTitle = tvServerTitle;
        this.displayNameText = displayNameText;
        this.tvVoucherBadge = tvVoucherBadge;
        this.tvVoucherTitle = tvVoucherTitle;
        this.tvRebateTips = tvRebateTips;
        this.tvRebateBadge = tvRebateBadge;
        this.tvWelfareTitle = tvWelfareTitle;
        this.scoreText = scoreText;
        this.videoPlayer = videoPlayer;
        this.viewPager = viewPager;
        this.voucherLayout = voucherLayout;
    }

    /**
     * Holds the game most recently passed to setViewModel. It stays null until the first call, and
     * the subclass is the only place it is written.
     */
    protected Game viewModel;

    public abstract void setViewModel(@Nullable Game viewModel);

    /**
     * Returns the stored field without copying it. Before any setViewModel call it returns null.
     */
    @Nullable
    public Game getViewModel() {
        return viewModel;
    }
}

/*
 * Binds a Game to one row of a ranking list: name and version suffixes, score, servers schedule,
 * reserved count, brief text, up to three welfare tags and a nested game icon binding. The static
 * tables tell mapBindings where each view lands in a 19-slot array, and the constructor hands
 * those slots to the base class or to private fields. setGame and invalidateAll mark bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the game's values, and pushes them to the views and the included icon binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model2.ColumnItem;
import app.model2.Game;
import app.util.BindingAdapters;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.TagView;
import com.gh.zqzs.data.Tag;

import java.util.ArrayList;
import java.util.List;

public class GameRankItemBinding extends BaseRankItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and the piece_game_icon include inside it is placed in slot 13 as
        // its own binding object.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"piece_game_icon"},
            new int[] {13},
            new int[] {com.beieryouxi.zqshouyou.R.layout.piece_game_icon});
        // Views that have ids but no binding expressions get fixed slots 14 to 18, so the
        // constructor can pass them to the base class by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.container_left, 14);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.iv_rank, 15);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tv_rank, 16);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.tag_layout, 17);
        sViewsWithIds.put(com.beieryouxi.zqshouyou.R.id.reservedCountlayout, 18);
    }
    // views
    private final com.gh.zqzs.common.widget.TagView thirdTagView;
    private final com.gh.zqzs.common.widget.CustomPainSizeTextView briefText;
    private final android.widget.TextView reservedCountText;
    private final android.widget.TextView versionSuffixText;
    private final android.widget.TextView scoreText;
    private final android.widget.TextView serversScheduleText;
    private final android.widget.TextView nameSuffixText;
    private final android.widget.LinearLayout tagContainer;
    private final com.gh.zqzs.common.widget.TagView firstTagView;
    private final com.gh.zqzs.common.widget.TagView secondTagView;

    public GameRankItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 19-element array that the
        // private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private GameRankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order rather than slot order, so
        // reordering only one side assigns views to the wrong fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (app.databinding.PieceGameIconBinding) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[1]
            );
        // Each bound view's tag is cleared once its slot has been read.
        this.rootLayout.setTag(null);
        // Links the included icon binding to this one as its container.
        setContainedBinding(this.pieceGameIcon);
        this.thirdTagView = (com.gh.zqzs.common.widget.TagView) bindings[10];
        this.thirdTagView.setTag(null);
        this.briefText = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[11];
        this.briefText.setTag(null);
        this.reservedCountText = (android.widget.TextView) bindings[12];
        this.reservedCountText.setTag(null);
        this.versionSuffixText = (android.widget.TextView) bindings[2];
        this.versionSuffixText.setTag(null);
        this.scoreText = (android.widget.TextView) bindings[3];
        this.scoreText.setTag(null);
        this.serversScheduleText = (android.widget.TextView) bindings[5];
        this.serversScheduleText.setTag(null);
        this.nameSuffixText = (android.widget.TextView) bindings[6];
        this.nameSuffixText.setTag(null);
        this.tagContainer = (android.widget.LinearLayout) bindings[7];
        this.tagContainer.setTag(null);
        this.firstTagView = (com.gh.zqzs.common.widget.TagView) bindings[8];
        this.firstTagView.setTag(null);
        this.secondTagView = (com.gh.zqzs.common.widget.TagView) bindings[9];
        this.secondTagView.setTag(null);
        this.tagsText.setTag(null);
        this.nameText.setTag(null);
        // invalidateAll runs last so that every field above is set before the first rebind is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. executeBindings tests 0x6, so this still
                // re-reads the game, and it also recomputes the icon radius, which depends on 0x4
                // alone.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so it rebinds along with this one.
        pieceGameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or if the included icon binding still
        // has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pieceGameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setGame(@Nullable app.model2.Game game) {
        this.mGame = game;
        synchronized(this) {
            // Bit 0x2 is added under the lock, so a change made after executeBindings takes its
            // snapshot survives to the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are told the property changed before a rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen in one locked step, so bits set after this point
        // belong to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mGame is read after the lock, so a game set just after the snapshot may be bound now and
        // again on the following pass.
        app.model2.Game game = this.mGame;
        // Either a game change (0x2) or a full rebind (0x4) means every game-derived value must be
        // recomputed.
        long gameDirtyFlags = dirtyFlags & 0x6L;
        com.gh.zqzs.data.Tag firstPeculiarityTag = null;
        java.util.List<com.gh.zqzs.data.Tag> labelTags = null;
        com.gh.zqzs.data.Tag firstWelfareTag = null;
        com.gh.zqzs.data.Tag secondWelfareTag = null;
        java.lang.String serversScheduleName = null;
        java.util.List<com.gh.zqzs.data.Tag> themeTags = null;
        java.lang.String icon = null;
        java.lang.String versionSuffix = null;
        java.lang.String nameSuffix = null;
        java.lang.String displayName = null;
        java.lang.String originalIcon = null;
        java.util.List<com.gh.zqzs.data.Tag> styleTags = null;
        int versionSuffixVisibility = 0;
        java.util.ArrayList<com.gh.zqzs.data.Tag> wellfareTags = null;
        java.lang.String brief = null;
        java.lang.String cornerMark = null;
        com.gh.zqzs.data.Tag thirdWelfareTag = null;
        int nameSuffixVisibility = 0;
        java.lang.String reservedCountString = null;
        java.lang.String officialScore = null;

        if (gameDirtyFlags != 0) {
            boolean nameSuffixActive;
            java.util.List<com.gh.zqzs.data.Tag> peculiarityTags;
            app.model2.ColumnItem serversSchedule;
            java.lang.Integer reservedCount;
            // With a null game every derived value stays null, so all texts are cleared and the
            // tag views receive null tags.
            if (game != null) {
                nameSuffixActive = game.isNameSuffixActive();
                brief = game.getBrief();
                peculiarityTags = game.getPeculiarityTag();
                themeTags = game.getThemeTags();
                serversSchedule = game.getServersSchedule();
                reservedCount = game.getReservedCount();
                cornerMark = game.getCornerMark();
                icon = game.getIcon();
                versionSuffix = game.getVersionSuffix();
                nameSuffix = game.getNameSuffix();
                wellfareTags = game.getWelfareTags();
                displayName = game.getDisplayName();
                originalIcon = game.getOriginalIcon();
                officialScore = game.getOfficialScore();
                styleTags = game.getStyleTags();
                labelTags = game.getPlayTags();
            } else {
                nameSuffixActive = false;
                peculiarityTags = null;
                serversSchedule = null;
                reservedCount = null;
            }
            if (gameDirtyFlags != 0) {
                if (nameSuffixActive) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The name suffix is shown only when the game reports it active, and it is GONE for a
            // null game.
            nameSuffixVisibility = nameSuffixActive ? android.view.View.VISIBLE : android.view.View.GONE;
            // Only the first peculiarity tag is used, as the icon's tag, and getFromList yields
            // null for an empty list.
            firstPeculiarityTag = peculiarityTags != null ? getFromList(peculiarityTags, 0) : null;
            serversScheduleName = serversSchedule != null ? serversSchedule.getName() : null;
            // A reserved count of 120 becomes the text "120", while a null count leaves the text
            // null.
            reservedCountString = reservedCount != null ? reservedCount.toString() : null;
            // A null suffix counts as not empty, so versionSuffixText stays VISIBLE with null text
            // and only the empty string hides it. For example, "" gives GONE and "v2" gives
            // VISIBLE.
            boolean versionSuffixEmpty;
            if (versionSuffix != null) {
                versionSuffixEmpty = versionSuffix.isEmpty();
            } else {
                versionSuffixEmpty = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (versionSuffixEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Tags are taken by position. With two welfare tags, indices 0 and 1 are filled and
            // getFromList returns null for index 2, so the third tag view is bound with null. With
            // a null list all three stay null.
            if (wellfareTags != null) {
                thirdWelfareTag = getFromList(wellfareTags, 2);
                firstWelfareTag = getFromList(wellfareTags, 0);
                secondWelfareTag = getFromList(wellfareTags, 1);
            }
            versionSuffixVisibility = versionSuffixEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The same two bits gate both the value reads above and these view updates, so values left
        // null by a skipped read are never pushed to the views.
        if ((dirtyFlags & 0x6L) != 0) {
                // These values are only stored on the included binding, and executeBindingsOn at
                // the end of this method applies them.
                this.pieceGameIcon.setCornerMark(cornerMark);
                this.pieceGameIcon.setIcon(icon);
                this.pieceGameIcon.setOriginalIcon(originalIcon);
                this.pieceGameIcon.setTag(firstPeculiarityTag);
                BindingAdapters.bindTag(this.thirdTagView, thirdWelfareTag);
                // The same welfare tag list drives both briefText's visibility here and
                // tagContainer's visibility below.
                BindingAdapters.setVisibleIfEmpty(this.briefText, wellfareTags);
                TextViewBindingAdapter.setText(this.briefText, brief);
                TextViewBindingAdapter.setText(this.reservedCountText, reservedCountString);
                TextViewBindingAdapter.setText(this.versionSuffixText, versionSuffix);
                this.versionSuffixText.setVisibility(versionSuffixVisibility);
                // The score's visibility is set from its value before the text itself is set.
                BindingAdapters.setVisibleIfHasText(this.scoreText, officialScore);
                TextViewBindingAdapter.setText(this.scoreText, officialScore);
                TextViewBindingAdapter.setText(this.serversScheduleText, serversScheduleName);
                this.nameSuffixText.setVisibility(nameSuffixVisibility);
                TextViewBindingAdapter.setText(this.nameSuffixText, nameSuffix);
                BindingAdapters.setVisibleIfNotEmpty(this.tagContainer, wellfareTags);
                BindingAdapters.bindTag(this.firstTagView, firstWelfareTag);
                BindingAdapters.bindTag(this.secondTagView, secondWelfareTag);
                // The tags text is built from three lists: theme, play and style tags.
                BindingAdapters.setTagsText(this.tagsText, themeTags, labelTags, styleTags);
                TextViewBindingAdapter.setText(this.nameText, displayName);
        }
        // The radius comes from a resource, not from the game, so it is applied only on a full
        // rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                this.pieceGameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius));
        }
        // Runs the included binding's pending work so the icon values set above take effect in
        // this same pass.
        executeBindingsOn(pieceGameIcon);
    }
    // dirty flag: 0x2L game changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a Game to a reserved-game row with an included icon binding, welfare tags and version,
 * score and reservation texts. setViewModel stores the game, sets bit 0x2, notifies and requests a
 * rebind. invalidateAll sets 0x4 and invalidates the icon. executeBindings reads the model once
 * when either bit is set, derives list elements and the version visibility, then writes all views.
 * The icon radius is set only on a full rebind, and the included binding is flushed at the end of
 * every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model2.ColumnItem;
import app.model2.Game;
import app.util.BindingAdapters;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.CircleProgressView;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.ProgressView;
import com.gh.zqzs.common.widget.TagView;
import com.gh.zqzs.data.Tag;

import java.util.ArrayList;
import java.util.List;

public class GameReservedItemBinding extends GameReservedBindingBase {

    /**
     * The piece_game_icon include at root index 0 is placed into slot 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views without binding expressions take slots 13 to 18.
     */
    private static final SparseIntArray sViewsWithIds;
    private final TextView descView;
    private final TagView firstTag;
    private final TagView secondTag;
    private final TagView thirdTag;
    private final TextView priceView;
    private final TextView statusView;
    private final TextView subtitleView;
    private final LinearLayout tagLayout;
    private final CustomPainSizeTextView titleView;
    /**
     * Bit 0x2 marks a new game and 0x4 a full rebind. Bits 0x8 and 0x10 are set only in the local
     * copy, to choose the version visibility.
     */
    private long dirtyFlags = -1;

    public GameReservedItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 19 slots in all: the bound views, the include and the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(
                0, new String[] {"piece_game_icon"},
                new int[] {12}, new int[] {R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_layout, 13);
        sViewsWithIds.put(R.id.reservedCountlayout, 14);
        sViewsWithIds.put(R.id.container_download, 15);
        sViewsWithIds.put(R.id.btn_download, 16);
        sViewsWithIds.put(R.id.btn_gray_download, 17);
        sViewsWithIds.put(R.id.btn_circle_download, 18);
    }

    @Override
    public void setViewModel(Game viewModel) {
        this.game = viewModel;
        synchronized(this) {
            // OR keeps a pending full-rebind bit.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String specialBrief = null;
        String officialScore = null;
        String priceText = null;
        String iconCornerMark = null;
        String iconUrl = null;
        String originalIcon = null;
        String gameName = null;
        Tag rawText = null;
        List<Tag> playTags = null;
        String accelerator = null;
        List<Tag> themeTags = null;
        Tag tagOne = null;
        Tag tagTwo = null;
        ColumnItem columnItem = null;
        List<Tag> tags = null;
        ArrayList<Tag> welfareTags = null;
        Tag tagThree = null;
        Integer questionCount = null;
        List<Tag> peculiarityTags = null;
        String reservedText = null;

        Game model = this.game;

        // The mask 6 lets a new model or a full rebind both re-read every field.
        if ((flags & 6) != 0){
            if (model != null){
                specialBrief = model.getBrief();
                peculiarityTags = model.getPeculiarityTag();
                themeTags = model.getThemeTags();
                columnItem = model.getServersSchedule();
                questionCount = model.getReservedCount();
                iconCornerMark = model.getCornerMark();
                iconUrl = model.getIcon();
                accelerator = model.getVersionSuffix();
                welfareTags = model.getWelfareTags();
                gameName = model.getDisplayName();
                originalIcon = model.getOriginalIcon();
                officialScore = model.getOfficialScore();
                playTags = model.getPlayTags();
                tags = model.getStyleTags();
            }
            if (peculiarityTags != null){
                // getFromList returns null for a null or too-short list, so an empty peculiarity
                // list yields a null icon tag.
                rawText = ViewDataBinding.getFromList(peculiarityTags, 0);
            }
            if (columnItem != null){
                priceText = columnItem.getTitle();
            }
            if (questionCount != null){
                // A null reserved count leaves the text null rather than the string "null".
                reservedText = questionCount.toString();
            }
            boolean gameVersionEmpty = false;
            // A null suffix counts as not empty, so the price view stays visible with no text.
            if (accelerator != null){
                gameVersionEmpty = accelerator.isEmpty();
            }
            if ((flags & 0x6L) != 0) {
                // For example, suffix "" sets 0x10 and later gives GONE, while suffix "v2" sets
                // 0x8 and gives VISIBLE.
                if (gameVersionEmpty) {
                    flags |= 0x10L;
                } else {
                    flags |= 0x8L;
                }
            }
            // Up to three welfare tags are taken by index. With a two-item list, tagThree is null
            // and the third TagView gets null.
            if (welfareTags != null){
                tagThree = ViewDataBinding.getFromList(welfareTags, 2);
            }
            if (welfareTags != null){
                tagOne = ViewDataBinding.getFromList(welfareTags, 0);
            }
            if (welfareTags != null){
                tagTwo = ViewDataBinding.getFromList(welfareTags, 1);
            }
        }
        // The visibility is only applied inside the 0x6 block below, so it always comes from the
        // same pass's flags.
        int visibility = 0;

        // an empty version suffix hides its view
        if ((flags & 0x10L) != 0){
            visibility = 8;
        }else{
            visibility = 0;
        }
        if ((flags & 0x6L) != 0) {
            this.pieceGameIcon.setCornerMark(iconCornerMark);
            this.pieceGameIcon.setIcon(iconUrl);
            this.pieceGameIcon.setOriginalIcon(originalIcon);
            this.pieceGameIcon.setTag(rawText);
            // The same welfareTags list feeds setVisibleIfEmpty on titleView here and
            // setVisibleIfNotEmpty on tagLayout below.
            BindingAdapters.setVisibleIfEmpty(this.titleView, welfareTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, specialBrief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, reservedText);
            this.priceView.setVisibility(visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, accelerator);
            // Official score sets both the status view's visibility and its text.
            BindingAdapters.setVisibleIfHasText(this.statusView, officialScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, officialScore);
            // The servers-schedule title is passed through setFormattedPrice, not setText.
            BindingAdapters.setFormattedPrice(this.descView, priceText);
            BindingAdapters.setVisibleIfNotEmpty(this.tagLayout, welfareTags);
            BindingAdapters.bindTag(this.firstTag, tagOne);
            BindingAdapters.bindTag(this.secondTag, tagTwo);
            BindingAdapters.bindTag(this.thirdTag, tagThree);
            // Theme, play and style tag lists are combined into the single tags view.
            BindingAdapters.setTagsText(this.tagsView, themeTags, playTags, tags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, gameName);
        }

        if ((flags & 0x4L) != 0){
            // The radius uses game_icon_radius, a different dimen from the download row's
            // game_icon_radius_9.
            this.pieceGameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius));
        }
        // Flushes the included icon binding so its new values take effect in this pass.
        ViewDataBinding.executeBindingsOn(this.pieceGameIcon);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        this.pieceGameIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.pieceGameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private GameReservedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets the button views, the root, the include and bindings[1]. The texts
        // and tag views below come from slots 2 to 11.
        super(bindingComponent, root, 1
                , (CircleProgressView) bindings[18]
                , (ProgressView) bindings[16]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[15]
                , (PieceGameIconBinding) bindings[12]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[4]
                , (CustomPainSizeTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.setContainedBinding(pieceGameIcon);
        // titleView is bindings[10], which is separate from the CustomPainSizeTextView at
        // bindings[1] given to the base.
        this.titleView = (CustomPainSizeTextView) bindings[10];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[11];
        this.subtitleView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.statusView = (TextView) bindings[3];
        this.statusView.setTag(null);
        this.descView = (TextView) bindings[5];
        this.descView.setTag(null);
        this.tagLayout = (LinearLayout) bindings[6];
        this.tagLayout.setTag(null);
        this.firstTag = (TagView) bindings[7];
        this.firstTag.setTag(null);
        this.secondTag = (TagView) bindings[8];
        this.secondTag.setTag(null);
        this.thirdTag = (TagView) bindings[9];
        this.thirdTag.setTag(null);
        this.nameView.setTag(null);
        this.tagsView.setTag(null);
        this.setRootTag(root);
        // Ensures the first pass binds both the game fields and the icon radius.
        invalidateAll();
    }
}

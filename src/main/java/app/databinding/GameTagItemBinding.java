/*
 * Binds a Game to a tagged game row that includes a piece_game_icon binding. setViewModel sets bit
 * 0x2, notifies and requests a rebind. invalidateAll sets 0x4 and invalidates the icon too.
 * executeBindings reads the model once when either bit is set and fills the brief, the version
 * suffix and its visibility, the official score, a formatted schedule title, up to three welfare
 * tags, the combined tag text and the name. The icon radius is set only on a full rebind, and each
 * pass ends by flushing the included binding.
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
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.TagView;
import com.gh.zqzs.data.Tag;

import java.util.ArrayList;
import java.util.List;

public class GameTagItemBinding extends GameTagBindingBase {

    /**
     * The piece_game_icon include at root index 0 is placed into slot 11.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only tag_layout is id-only, mapped to slot 12.
     */
    private static final SparseIntArray sViewsWithIds;
    private final TagView firstTag;
    private final TagView secondTag;
    private final TagView thirdTag;
    private final TextView priceView;
    private final TextView ratingView;
    private final TextView statusView;
    private final LinearLayout tagLayout;
    private final CustomPainSizeTextView titleView;
    /**
     * Bits 0x2 and 0x4 are the real triggers. Bits 0x8 and 0x10 are added only to the local copy
     * during a pass.
     */
    private long dirtyFlags = -1;

    public GameTagItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 slots hold bound views 0 to 10, the include at 11 and tag_layout at 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
                0, new String[] {"piece_game_icon"},
                new int[] {11}, new int[] {R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_layout, 12);
    }

    @Override
    public void setViewModel(Game viewModel) {
        this.game = viewModel;
        synchronized(this) {
            // OR keeps any pending full-rebind bit.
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
        String recommendText = null;
        String priceText = null;
        String iconCornerMark = null;
        String iconUrl = null;
        String originalIcon = null;
        String gameName = null;
        Tag rawText = null;
        Tag tagTwo = null;
        String packageName = null;
        Tag tagOne = null;
        List<Tag> playTags = null;
        List<Tag> tags = null;
        ArrayList<Tag> welfareTags = null;
        List<Tag> themeTags = null;
        Tag tagThree = null;
        ColumnItem columnItem = null;
        String accelerator = null;
        List<Tag> peculiarityTags = null;

        Game model = this.game;

        // Either a new model (0x2) or a full rebind (0x4) re-reads every field.
        if ((flags & 6) != 0){
            if (model != null){
                recommendText = model.getBrief();
                peculiarityTags = model.getPeculiarityTag();
                themeTags = model.getThemeTags();
                columnItem = model.getServersSchedule();
                iconCornerMark = model.getCornerMark();
                iconUrl = model.getIcon();
                accelerator = model.getVersionSuffix();
                welfareTags = model.getWelfareTags();
                gameName = model.getDisplayName();
                originalIcon = model.getOriginalIcon();
                // packageName holds the official score and feeds ratingView below.
                packageName = model.getOfficialScore();
                playTags = model.getPlayTags();
                tags = model.getStyleTags();
            }
            if (peculiarityTags != null){
                // getFromList gives null for a null list or a missing index 0, so the icon tag is
                // cleared.
                rawText = ViewDataBinding.getFromList(peculiarityTags, 0);
            }
            if (columnItem != null){
                priceText = columnItem.getTitle();
            }
            boolean gameVersionEmpty = false;
            // A null suffix is not treated as empty. For example, null gives VISIBLE with no text,
            // while "" gives GONE.
            if (accelerator != null){
                gameVersionEmpty = accelerator.isEmpty();
            }
            if ((flags & 0x6L) != 0) {
                if (gameVersionEmpty) {
                    flags |= 0x10L;
                } else {
                    flags |= 0x8L;
                }
            }
            // Tags at indices 0 to 2 are read separately. With a one-item list, tagTwo and
            // tagThree are both null.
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
        int visibility = 0;

        // an empty version suffix hides its view
        if ((flags & 0x10L) != 0){
            visibility = 8;
        }else{
            visibility = 0;
        }
        // All view writes depend on the same mask, so the values and the visibility always come
        // from one model snapshot.
        if ((flags & 0x6L) != 0) {
            this.pieceGameIcon.setCornerMark(iconCornerMark);
            this.pieceGameIcon.setIcon(iconUrl);
            this.pieceGameIcon.setOriginalIcon(originalIcon);
            this.pieceGameIcon.setTag(rawText);
            // welfareTags drives titleView here through setVisibleIfEmpty and tagLayout below
            // through setVisibleIfNotEmpty.
            BindingAdapters.setVisibleIfEmpty(this.titleView, welfareTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, recommendText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, accelerator);
            this.priceView.setVisibility(visibility);
            BindingAdapters.setVisibleIfHasText(this.ratingView, packageName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingView, packageName);
            // The servers-schedule title goes through setFormattedPrice into the status view.
            BindingAdapters.setFormattedPrice(this.statusView, priceText);
            BindingAdapters.setVisibleIfNotEmpty(this.tagLayout, welfareTags);
            BindingAdapters.bindTag(this.firstTag, tagOne);
            BindingAdapters.bindTag(this.secondTag, tagTwo);
            BindingAdapters.bindTag(this.thirdTag, tagThree);
            BindingAdapters.setTagsText(this.tagsView, themeTags, playTags, tags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, gameName);
        }

        if ((flags & 0x4L) != 0){
            // The radius is model-independent and is set only when all bindings are invalidated.
            this.pieceGameIcon.setRadius(getRoot().getResources().getDimension(R.dimen.game_icon_radius));
        }
        // Applies the included icon binding's pending values in this same pass.
        ViewDataBinding.executeBindingsOn(this.pieceGameIcon);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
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
        // The row counts as pending while the included icon still has work.
        if (this.pieceGameIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private GameTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets the root, the include, tag_layout, bindings[4] and bindings[1]. The
        // remaining bound views come from slots 2, 3 and 5 to 10.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (PieceGameIconBinding) bindings[11]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[4]
                , (CustomPainSizeTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.setContainedBinding(pieceGameIcon);
        // titleView is bindings[10], which is separate from the CustomPainSizeTextView at
        // bindings[1] passed to the base.
        this.titleView = (CustomPainSizeTextView) bindings[10];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.ratingView = (TextView) bindings[3];
        this.ratingView.setTag(null);
        this.statusView = (TextView) bindings[5];
        this.statusView.setTag(null);
        this.tagLayout = (LinearLayout) bindings[6];
        this.tagLayout.setTag(null);
        this.firstTag = (TagView) bindings[7];
        this.firstTag.setTag(null);
        this.secondTag = (TagView) bindings[8];
        this.secondTag.setTag(null);
        this.thirdTag = (TagView) bindings[9];
        this.thirdTag.setTag(null);
        this.tagsView.setTag(null);
        this.nameView.setTag(null);
        this.setRootTag(root);
        // Forces a first full pass, including the icon radius.
        invalidateAll();
    }
}

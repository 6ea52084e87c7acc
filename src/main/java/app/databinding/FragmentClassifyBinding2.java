/*
 * Data binding for fragment_classify2, a filter screen whose bar holds category, sort and filter
 * buttons, with a tag panel, a sort panel and a GameFilterView below. Twenty-one id-tagged views
 * fill slots 1 to 21 of a 22-slot array under a FrameLayout root. Nine nullable Boolean variables
 * each have a setter that stores the value, sets its own dirty bit and requests a rebind.
 * executeBindings turns the panel, bar, empty and sort-choice flags into visibility or selected
 * state. Each getter returns the stored value unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_classify2.
 */
public class FragmentClassifyBinding2 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1 to 21 in the order the private constructor reads them, and slot 0 is the
     * root. Changing a view means keeping the id, slot, array size and cast in step.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_bar, 1);
        sViewsWithIds.put(R.id.category_button, 2);
        sViewsWithIds.put(R.id.tag_count_text, 3);
        sViewsWithIds.put(R.id.sort_button, 4);
        sViewsWithIds.put(R.id.sort_text, 5);
        sViewsWithIds.put(R.id.filter_button, 6);
        sViewsWithIds.put(R.id.filter_text, 7);
        sViewsWithIds.put(R.id.selected_container, 8);
        sViewsWithIds.put(R.id.empty_view, 9);
        sViewsWithIds.put(R.id.tag_panel, 10);
        sViewsWithIds.put(R.id.tag_recycler, 11);
        sViewsWithIds.put(R.id.selected_bar, 12);
        sViewsWithIds.put(R.id.chosen_text, 13);
        sViewsWithIds.put(R.id.clear_tags_button, 14);
        sViewsWithIds.put(R.id.confirm_button, 15);
        sViewsWithIds.put(R.id.sort_panel, 16);
        sViewsWithIds.put(R.id.hot_button, 17);
        sViewsWithIds.put(R.id.newest_button, 18);
        sViewsWithIds.put(R.id.score_button, 19);
        sViewsWithIds.put(R.id.hide_sort_button, 20);
        sViewsWithIds.put(R.id.filter_view, 21);
    }

    public final android.widget.LinearLayout filterBar;
    public final android.widget.LinearLayout categoryButton;
    public final android.widget.TextView tagCountText;
    public final android.widget.LinearLayout sortButton;
    public final android.widget.TextView sortText;
    public final android.widget.LinearLayout filterButton;
    public final android.widget.TextView filterText;
    public final android.widget.LinearLayout selectedContainer;
    public final android.widget.TextView emptyView;
    public final android.widget.LinearLayout tagPanel;
    public final androidx.recyclerview.widget.RecyclerView tagRecycler;
    public final android.widget.LinearLayout selectedBar;
    public final android.widget.TextView chosenText;
    public final android.widget.TextView clearTagsButton;
    public final android.widget.TextView confirmButton;
    public final android.widget.LinearLayout sortPanel;
    public final android.widget.TextView hotButton;
    public final android.widget.TextView newestButton;
    public final android.widget.TextView scoreButton;
    /**
     * hideSortButton is typed as a plain View, so any view type with that id fits the cast.
     */
    public final android.view.View hideSortButton;
    public final com.gh.zqzs.common.widget.GameFilterView filterView;
    /**
     * The variables are nullable Booleans compared against Boolean.TRUE or Boolean.FALSE, so null
     * acts as false for every flag except mCategoryVisible, where it acts as true.
     */
    @Bindable
    protected java.lang.Boolean mTagsOpen;
    @Bindable
    protected java.lang.Boolean mSortOpen;
    @Bindable
    protected java.lang.Boolean mFilterOpen;
    @Bindable
    protected java.lang.Boolean mCategoryVisible;
    @Bindable
    protected java.lang.Boolean mEmptyVisible;
    @Bindable
    protected java.lang.Boolean mHotSelected;
    @Bindable
    protected java.lang.Boolean mNewestSelected;
    @Bindable
    protected java.lang.Boolean mScoreSelected;
    @Bindable
    protected java.lang.Boolean mExpanded;
    /**
     * It starts at -1, so everything is dirty until the first pass. Each setter owns one bit, from
     * 0x1 for tagsOpen doubling up to 0x100 for expanded.
     */
    private long mDirtyFlags = -1L;

    public FragmentClassifyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 22 is the root plus the 21 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentClassifyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filterBar = (android.widget.LinearLayout) bindings[1];
        this.categoryButton = (android.widget.LinearLayout) bindings[2];
        this.tagCountText = (android.widget.TextView) bindings[3];
        this.sortButton = (android.widget.LinearLayout) bindings[4];
        this.sortText = (android.widget.TextView) bindings[5];
        this.filterButton = (android.widget.LinearLayout) bindings[6];
        this.filterText = (android.widget.TextView) bindings[7];
        this.selectedContainer = (android.widget.LinearLayout) bindings[8];
        this.emptyView = (android.widget.TextView) bindings[9];
        this.tagPanel = (android.widget.LinearLayout) bindings[10];
        this.tagRecycler = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.selectedBar = (android.widget.LinearLayout) bindings[12];
        this.chosenText = (android.widget.TextView) bindings[13];
        this.clearTagsButton = (android.widget.TextView) bindings[14];
        this.confirmButton = (android.widget.TextView) bindings[15];
        this.sortPanel = (android.widget.LinearLayout) bindings[16];
        this.hotButton = (android.widget.TextView) bindings[17];
        this.newestButton = (android.widget.TextView) bindings[18];
        this.scoreButton = (android.widget.TextView) bindings[19];
        this.hideSortButton = (android.view.View) bindings[20];
        this.filterView = (com.gh.zqzs.common.widget.GameFilterView) bindings[21];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces any pending setter bits with 0x200, a bit that no
            // setter uses, and the 0x200 still counts as pending work.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock the setters write with, so a concurrent
            // setter's bit is either seen or not yet set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each line runs on every pass, whatever bits were set. Example: with mTagsOpen null,
        // TRUE.equals(null) is false, so the tag panel is GONE; only an explicit TRUE shows it.
        tagPanel.setVisibility(Boolean.TRUE.equals(mTagsOpen) ? View.VISIBLE : View.GONE);
        sortPanel.setVisibility(Boolean.TRUE.equals(mSortOpen) ? View.VISIBLE : View.GONE);
        filterView.setVisibility(Boolean.TRUE.equals(mFilterOpen) ? View.VISIBLE : View.GONE);
        // The test is inverted: the filter bar hides only when mCategoryVisible is exactly FALSE.
        // Before setCategoryVisible is called, the value is null and the bar stays VISIBLE.
        filterBar.setVisibility(Boolean.FALSE.equals(mCategoryVisible) ? View.GONE : View.VISIBLE);
        // GONE rather than INVISIBLE removes the hidden view from layout, so neighbours take its
        // space.
        emptyView.setVisibility(Boolean.TRUE.equals(mEmptyVisible) ? View.VISIBLE : View.GONE);
        // The three sort buttons read separate flags, so their selected states are not exclusive;
        // two are selected at once if two flags are TRUE.
        hotButton.setSelected(Boolean.TRUE.equals(mHotSelected));
        newestButton.setSelected(Boolean.TRUE.equals(mNewestSelected));
        scoreButton.setSelected(Boolean.TRUE.equals(mScoreSelected));
    }

    public void setTagsOpen(@Nullable java.lang.Boolean tagsOpen) {
        // Every setter stores the value before raising its bit and requests a rebind even when the
        // value is unchanged, because no equality check is made.
        this.mTagsOpen = tagsOpen;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setSortOpen(@Nullable java.lang.Boolean sortOpen) {
        this.mSortOpen = sortOpen;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setFilterOpen(@Nullable java.lang.Boolean filterOpen) {
        this.mFilterOpen = filterOpen;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setCategoryVisible(@Nullable java.lang.Boolean categoryVisible) {
        // A null here keeps the filter bar visible, unlike null on the other flags.
        this.mCategoryVisible = categoryVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setEmptyVisible(@Nullable java.lang.Boolean emptyVisible) {
        // Passing null hides the empty view, the same as FALSE.
        this.mEmptyVisible = emptyVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public void setHotSelected(@Nullable java.lang.Boolean hotSelected) {
        // Only the hot button's selected state follows this flag; the newest and score buttons
        // keep theirs.
        this.mHotSelected = hotSelected;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    public void setNewestSelected(@Nullable java.lang.Boolean newestSelected) {
        this.mNewestSelected = newestSelected;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    public void setScoreSelected(@Nullable java.lang.Boolean scoreSelected) {
        this.mScoreSelected = scoreSelected;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    public void setExpanded(@Nullable java.lang.Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            // Bit 0x100 belongs to this variable, and its value is kept for getExpanded.
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    /**
     * Each getter returns the last value set, or null if its setter was never called.
     */
    @Nullable
    public java.lang.Boolean getTagsOpen() {
        return mTagsOpen;
    }

    @Nullable
    public java.lang.Boolean getSortOpen() {
        return mSortOpen;
    }

    @Nullable
    public java.lang.Boolean getFilterOpen() {
        return mFilterOpen;
    }

    @Nullable
    public java.lang.Boolean getCategoryVisible() {
        return mCategoryVisible;
    }

    @Nullable
    public java.lang.Boolean getEmptyVisible() {
        return mEmptyVisible;
    }

    @Nullable
    public java.lang.Boolean getHotSelected() {
        return mHotSelected;
    }

    @Nullable
    public java.lang.Boolean getNewestSelected() {
        return mNewestSelected;
    }

    @Nullable
    public java.lang.Boolean getScoreSelected() {
        return mScoreSelected;
    }

    @Nullable
    public java.lang.Boolean getExpanded() {
        return mExpanded;
    }

    @NonNull
    public static FragmentClassifyBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassifyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout has no entry in the app's binder mapper, so its binding is made here.
        View view = inflater.inflate(R.layout.fragment_classify2, root, false);
        // A null root with attachToRoot true leaves the view detached instead of failing.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // The binding is built directly, so the public constructor maps the tree through
        // mapBindings itself.
        return new FragmentClassifyBinding2(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static FragmentClassifyBinding2 bind(@NonNull View view) {
        // bind uses the default DataBindingComponent, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassifyBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The component arrives as Object and is cast here, so a non-null value must be a
        // DataBindingComponent or a ClassCastException is thrown.
        return new FragmentClassifyBinding2((DataBindingComponent) component, view);
    }
}

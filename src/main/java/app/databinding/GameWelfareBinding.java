/*
 * Fills a five-slot welfare strip from a TopicListEntity, where slot n shows the recommend at list
 * index n-1. Setters for the entity, page name and page track store the value, set a dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the lock, reads items 0
 * to 4 from the entity's recommend list and hands each slot to the home adapter's recommend setup
 * with its position label and page context. It refreshes icons and titles only when the entity
 * changed or everything was invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GameWelfareBinding extends TopicListBinding {

    /**
     * There are no included layouts and no id-to-index table. Views are found by their binding
     * tags, which the constructor clears once mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutItem1;
    @NonNull
    private final android.widget.LinearLayout layoutItem4;
    @NonNull
    private final android.widget.ImageView iconItem4;
    @NonNull
    private final com.gh.zqzs.common.widget.CustomPainSizeTextView titleItem4;
    @NonNull
    private final android.widget.LinearLayout layoutItem5;
    @NonNull
    private final android.widget.ImageView iconItem5;
    @NonNull
    private final com.gh.zqzs.common.widget.CustomPainSizeTextView titleItem5;
    @NonNull
    private final android.widget.ImageView iconItem1;
    @NonNull
    private final com.gh.zqzs.common.widget.CustomPainSizeTextView titleItem1;
    @NonNull
    private final android.widget.LinearLayout layoutItem2;
    @NonNull
    private final android.widget.ImageView iconItem2;
    @NonNull
    private final com.gh.zqzs.common.widget.CustomPainSizeTextView titleItem2;
    @NonNull
    private final android.widget.LinearLayout layoutItem3;
    @NonNull
    private final android.widget.ImageView iconItem3;
    @NonNull
    private final com.gh.zqzs.common.widget.CustomPainSizeTextView titleItem3;

    public GameWelfareBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array. Slot 0 is the root LinearLayout, and slots 1 to 15
        // hold each item's layout, icon and title in turn, so item 4 is at 10, 11 and 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
                sViewsWithIds));
    }

    private GameWelfareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
        );
        this.rootView.setTag(null);
        this.layoutItem1 = (android.widget.LinearLayout) bindings[1];
        this.layoutItem1.setTag(null);
        this.layoutItem4 = (android.widget.LinearLayout) bindings[10];
        this.layoutItem4.setTag(null);
        this.iconItem4 = (android.widget.ImageView) bindings[11];
        this.iconItem4.setTag(null);
        this.titleItem4 = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[12];
        this.titleItem4.setTag(null);
        this.layoutItem5 = (android.widget.LinearLayout) bindings[13];
        this.layoutItem5.setTag(null);
        this.iconItem5 = (android.widget.ImageView) bindings[14];
        this.iconItem5.setTag(null);
        this.titleItem5 = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[15];
        this.titleItem5.setTag(null);
        this.iconItem1 = (android.widget.ImageView) bindings[2];
        this.iconItem1.setTag(null);
        this.titleItem1 = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[3];
        this.titleItem1.setTag(null);
        this.layoutItem2 = (android.widget.LinearLayout) bindings[4];
        this.layoutItem2.setTag(null);
        this.iconItem2 = (android.widget.ImageView) bindings[5];
        this.iconItem2.setTag(null);
        this.titleItem2 = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[6];
        this.titleItem2.setTag(null);
        this.layoutItem3 = (android.widget.LinearLayout) bindings[7];
        this.layoutItem3.setTag(null);
        this.iconItem3 = (android.widget.ImageView) bindings[8];
        this.iconItem3.setTag(null);
        this.titleItem3 = (com.gh.zqzs.common.widget.CustomPainSizeTextView) bindings[9];
        this.titleItem3.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void setPageName(@Nullable java.lang.String PageName) {
        // Bit 0x4 marks the page name. It lies inside mask 0xf but not 0x9, so it reruns the slot
        // setup without touching icons or titles.
        this.mPageName = PageName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setPageTrack(@Nullable com.gh.zqzs.data.PageTrack PageTrack) {
        // Bit 0x2 marks the page track. Like the page name, it reaches only the slot setup.
        this.mPageTrack = PageTrack;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setWelfare(@Nullable app.model2.TopicListEntity Welfare) {
        // Bit 0x1 marks the entity. It is the only setter bit inside mask 0x9, so only a new
        // entity (or invalidateAll) refreshes icons and titles.
        this.mWelfare = Welfare;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls before the next pass share one pass with their bits combined.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means everything is stale. It lies inside both masks 0xf and 0x9, so the
            // next pass runs every step.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter racing with this pass sets its bit
        // for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String welfare5Name = null;
        java.lang.String welfare5Icon = null;
        java.lang.String welfare3Name = null;
        java.lang.String welfare1Name = null;
        java.lang.String welfare4Name = null;
        java.lang.String welfare3Icon = null;
        java.lang.String welfare1Icon = null;
        java.lang.String welfare2Icon = null;
        java.lang.String welfare2Name = null;
        java.lang.String welfare4Icon = null;
        app.model2.TopicListEntity welfare = mWelfare;
        app.model2.Recommend welfare5 = null;
        app.model2.Recommend welfare3 = null;
        app.model2.Recommend welfare1 = null;
        app.model2.Recommend welfare4 = null;
        com.gh.zqzs.data.PageTrack pageTrack = mPageTrack;
        app.model2.Recommend welfare2 = null;
        java.lang.String pageName = mPageName;
        java.util.List<app.model2.Recommend> welfareItems = null;

        // Item lookup runs for any bit, because the slot setup below needs the current items even
        // when only the page name or track changed.
        if ((dirtyFlags & 0xfL) != 0) {

                if (welfare != null) {
                    welfareItems = welfare.getRecommends();
                }

                // getFromList yields null for an index past the end, so a list of three leaves
                // items four and five null. A null entity or null list leaves all five null.
                if (welfareItems != null) {
                    welfare5 = ViewDataBinding.getFromList(welfareItems, 4);
                    welfare3 = ViewDataBinding.getFromList(welfareItems, 2);
                    welfare1 = ViewDataBinding.getFromList(welfareItems, 0);
                    welfare4 = ViewDataBinding.getFromList(welfareItems, 3);
                    welfare2 = ViewDataBinding.getFromList(welfareItems, 1);
                }

            // Example: after setPageName alone the bits are 0x4. Since 0x4 & 0xf is non-zero,
            // items are looked up and slots set up again. Since 0x4 & 0x9 is zero, names and icons
            // stay as last bound.
            if ((dirtyFlags & 0x9L) != 0) {
                // A null item leaves its name and icon null. Those nulls are still passed on
                // below: the title is set to null, and the null icon goes to the image loader.
                if (welfare5 != null) {
                    welfare5Icon = welfare5.getIcon();
                    welfare5Name = welfare5.getName();
                }
                if (welfare3 != null) {
                    welfare3Name = welfare3.getName();
                    welfare3Icon = welfare3.getIcon();
                }
                if (welfare1 != null) {
                    welfare1Name = welfare1.getName();
                    welfare1Icon = welfare1.getIcon();
                }
                if (welfare4 != null) {
                    welfare4Icon = welfare4.getIcon();
                    welfare4Name = welfare4.getName();
                }
                if (welfare2 != null) {
                    welfare2Name = welfare2.getName();
                    welfare2Icon = welfare2.getIcon();
                }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Each slot receives its 1-based position as a string, its item (possibly null) and
            // the current page name and track.
            app.home.HomeAdapter.RecommendBinder.setupRecommend(this.layoutItem1, "1", welfare1, pageName, pageTrack);
            app.home.HomeAdapter.RecommendBinder.setupRecommend(this.layoutItem4, "4", welfare4, pageName, pageTrack);
            app.home.HomeAdapter.RecommendBinder.setupRecommend(this.layoutItem5, "5", welfare5, pageName, pageTrack);
            app.home.HomeAdapter.RecommendBinder.setupRecommend(this.layoutItem2, "2", welfare2, pageName, pageTrack);
            app.home.HomeAdapter.RecommendBinder.setupRecommend(this.layoutItem3, "3", welfare3, pageName, pageTrack);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs only for bits 0x1 or 0x8. The page name and track bits never reach this block.
            app.util.BindingAdapters.loadImageUrlResized(this.iconItem4, welfare4Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleItem4, welfare4Name);
            app.util.BindingAdapters.loadImageUrlResized(this.iconItem5, welfare5Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleItem5, welfare5Name);
            app.util.BindingAdapters.loadImageUrlResized(this.iconItem1, welfare1Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleItem1, welfare1Name);
            app.util.BindingAdapters.loadImageUrlResized(this.iconItem2, welfare2Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleItem2, welfare2Name);
            app.util.BindingAdapters.loadImageUrlResized(this.iconItem3, welfare3Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleItem3, welfare3Name);
        }
    }
}

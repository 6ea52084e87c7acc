/*
 * Lays out a Topic's icon wall as three RecyclerViews, one per row, set up through
 * TopicDetailAdapter.TopicIconWallBinder.setupIconWall. setTopic sets bit 0x1, setPageTrack sets
 * 0x2 and invalidateAll sets 0x4. Any of these makes executeBindings pass the same icon wall and
 * page track to all three lists, each with its own row index. Nothing is set up until both the
 * topic and the page track are non-null. Only the first list has an id and a public field.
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
import topic.detail.TopicDetailAdapter;

/**
 * Binding of item_icon_wall_for_topic_detail.
 */
public class ItemIconWallForTopicDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the first list is found by id; the lists in slots 2 and 3 are located by their
        // binding tags.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected app.model2.Topic mTopic;
    @Bindable
    protected com.gh.zqzs.data.PageTrack mPageTrack;
    private final android.widget.LinearLayout mboundView0;
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    private long mDirtyFlags = -1L;

    public ItemIconWallForTopicDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, the id list, and the two tagged lists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemIconWallForTopicDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        // The tagged views have their tags reset; the id list keeps its tag.
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's pass runs on 0x4 but sets up nothing until both setters supply
            // values.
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

    public void setTopic(@Nullable app.model2.Topic topic) {
        this.mTopic = topic;
        synchronized (this) {
            // Changing the topic marks 0x1, which reruns setup for all three rows.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public app.model2.Topic getTopic() {
        return mTopic;
    }

    public void setPageTrack(@Nullable com.gh.zqzs.data.PageTrack pageTrack) {
        this.mPageTrack = pageTrack;
        synchronized (this) {
            // Bit 0x2 is used for the page track whether the value is null or not.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.gh.zqzs.data.PageTrack getPageTrack() {
        return mPageTrack;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setter called during the pass raises its bit again and schedules another pass.
            mDirtyFlags = 0;
        }

        app.model2.Topic topic = mTopic;
        // For example, flags 0x2 after setPageTrack, with a topic already set, rerun the setup for
        // all three rows.
        if ((dirtyFlags & 0x7L) != 0 && topic != null && mPageTrack != null) {
            // The icons in three rows, [0, 1, 2], each its own RecyclerView
            TopicDetailAdapter.TopicIconWallBinder.setupIconWall(this.recyclerView, topic.getIconWall(), 0, mPageTrack);
            TopicDetailAdapter.TopicIconWallBinder.setupIconWall(this.mboundView2, topic.getIconWall(), 1, mPageTrack);
            // Row index 2 selects the third row; only the index differs between the three calls.
            TopicDetailAdapter.TopicIconWallBinder.setupIconWall(this.mboundView3, topic.getIconWall(), 2, mPageTrack);
        }
    }

    @NonNull
    public static ItemIconWallForTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconWallForTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return inflateInternal(inflater, R.layout.item_icon_wall_for_topic_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Binds a Topic to the item_topic_header layout and exposes the cover image and content text as
 * public fields found by id. setTopic records the topic and sets bit 0x1, invalidateAll sets bit
 * 0x2, and each call requests a rebind. executeBindings snapshots and clears the flags under the
 * object lock. When either bit was set and the topic has a top entry, it loads that entry's
 * picture into the cover.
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
 * Binding of item_topic_header.
 */
public class ItemTopicHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Cover is slot 1 and content is slot 2; mapBindings returns three slots, with the root at
        // 0.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    public final com.google.android.material.imageview.ShapeableImageView ivCover;
    public final com.gh.zqzs.common.widget.ExpendTextView tvContent;
    @Bindable
    protected app.model2.Topic mTopic;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, so every bit reads dirty until the constructor's invalidateAll narrows the
     * mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTopicHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTopicHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivCover = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.tvContent = (com.gh.zqzs.common.widget.ExpendTextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row lead to one pass.
        super.requestRebind();
    }

    @Nullable
    public app.model2.Topic getTopic() {
        return mTopic;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        app.model2.Topic topic = mTopic;
        // Example: setTopic after construction gives 0x3, and 0x3 & 0x3 is nonzero, so the picture
        // loads. A topic whose getTop is null skips loading and leaves the cover as it was.
        if ((dirtyFlags & 0x3L) != 0 && topic != null && topic.getTop() != null) {
            app.image.ImageBindingAdapters.loadImage(this.ivCover, topic.getTop().getPicture());
        }
    }

    @NonNull
    public static ItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so any adapters it supplies apply to this binding.
        return inflateInternal(inflater, R.layout.item_topic_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

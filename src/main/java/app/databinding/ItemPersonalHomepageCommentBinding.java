/*
 * Binds a Comment to one homepage comment row. mapBindings locates seven child views by ID and
 * stores them in public fields; on each rebind, the comment's nickname, content and like count are
 * copied into three of them. Two dirty bits drive the rebind: 0x2 marks a full invalidation and
 * 0x1 a new item, and executeBindings refreshes the texts when either is set. setItem and
 * invalidateAll each raise a bit and request a rebind, which the library later runs through
 * executeBindings.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;

/**
 * item_personal_homepage_comment: one of a user's comments on their homepage, bound to a Comment.
 */
public class ItemPersonalHomepageCommentBinding extends ViewDataBinding {
    public final android.widget.TextView tvName;
    public final com.gh.zqzs.common.widget.ExpendTextView expandText;
    public final android.widget.ImageView ivExperienceLevel;
    public final android.widget.ImageView ivWealthLevel;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvDownload;
    public final android.widget.TextView tvLike;

    @Bindable
    protected app.model2.Comment mItem;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.expand_text, 2);
        sViewsWithIds.put(R.id.iv_experience_level, 3);
        sViewsWithIds.put(R.id.iv_wealth_level, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_download, 6);
        sViewsWithIds.put(R.id.tv_like, 7);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemPersonalHomepageCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 for the root and indexes 1 to 7 for the IDs in sViewsWithIds, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemPersonalHomepageCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (android.widget.TextView) bindings[1];
        this.expandText = (com.gh.zqzs.common.widget.ExpendTextView) bindings[2];
        this.ivExperienceLevel = (android.widget.ImageView) bindings[3];
        this.ivWealthLevel = (android.widget.ImageView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[5];
        this.tvDownload = (android.widget.TextView) bindings[6];
        this.tvLike = (android.widget.TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, so the library can find the binding
        // again from that view.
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
            // Returns true while any flag is set, that is, from construction or a set call until
            // executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    public void setItem(@Nullable app.model2.Comment item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.Comment item = mItem;
        // The 0x3 mask covers both bits, so either invalidateAll (0x2) or setItem (0x1) makes the
        // test nonzero. With a null item, all three texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, item != null ? item.getNickname() : null);
            TextViewBindingAdapter.setText(this.expandText, item != null ? item.getContent() : null);
            // String.valueOf turns the like count into text, e.g. 12 becomes "12". The level
            // images, time and download views are not written here.
            TextViewBindingAdapter.setText(this.tvLike, item != null ? String.valueOf(item.getLikeCount()) : null);
        }
    }

    @Nullable
    public app.model2.Comment getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPersonalHomepageCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalHomepageCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_personal_homepage_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

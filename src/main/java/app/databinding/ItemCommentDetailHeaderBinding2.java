/*
 * Concrete binding for item_comment_detail_header: it finds thirteen views by id, hands them to
 * ItemCommentDetailHeaderBinding, and copies a Comment's nickname, content and like count into
 * three of them. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock, and it updates the texts
 * if either bit was set.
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
 * Binding of item_comment_detail_header.
 */
public class ItemCommentDetailHeaderBinding2 extends ItemCommentDetailHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, and slots 1
     * to 13 must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_comment, 2);
        sViewsWithIds.put(R.id.time_view, 3);
        sViewsWithIds.put(R.id.badge_view, 4);
        sViewsWithIds.put(R.id.iv_experience_level, 5);
        sViewsWithIds.put(R.id.iv_wealth_level, 6);
        sViewsWithIds.put(R.id.rank_view, 7);
        sViewsWithIds.put(R.id.iv_excellent_symbol, 8);
        sViewsWithIds.put(R.id.sort_by_hot_view, 9);
        sViewsWithIds.put(R.id.sort_by_time_view, 10);
        sViewsWithIds.put(R.id.reply_layout, 11);
        sViewsWithIds.put(R.id.like_view, 12);
        sViewsWithIds.put(R.id.reply_view, 13);
    }

    /**
     * Bit 0x1 means the view model changed and 0x2 means everything is invalid; starting at -1
     * sets every bit until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentDetailHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root plus the thirteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemCommentDetailHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
        );
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, then invalidateAll schedules the first
        // binding pass.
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
            // True whenever a set or invalidate has happened since the last executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable app.model2.Comment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps an earlier 0x2 from invalidateAll, so a pending full rebind is not
            // narrowed.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset in one locked step, so a setViewModel from another thread
            // during the update sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model2.Comment viewModel = mViewModel;
        // Mask 0x3 covers both bits: after setViewModel the flags are 0x1, after invalidateAll
        // 0x2, and either gives a non-zero result.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, viewModel != null ? viewModel.getNickname() : null);
            TextViewBindingAdapter.setText(this.tvComment, viewModel != null ? viewModel.getContent() : null);
            // A null view model sets all three texts to null; otherwise a like count of 12, for
            // example, shows as "12" through String.valueOf.
            TextViewBindingAdapter.setText(this.likeView, viewModel != null ? String.valueOf(viewModel.getLikeCount()) : null);
        }
    }
}

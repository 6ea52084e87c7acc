/*
 * Holds the views of one download row and binds a DownloadEntity to it, but only the display name
 * text is driven by the entity. The version, size, status, time and button views are exposed for
 * callers to fill themselves. setEntity stores the entity and sets bit 0x1 in mDirtyFlags, while
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings later reads and clears
 * the flags under the same lock and rewrites the name when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.download.DownloadEntity;
import com.gh.zqzs.common.widget.CircleProgressView;
import com.gh.zqzs.common.widget.ProgressView;

/**
 * Binding of item_download: a download task's row (name, version, size, status, remaining time,
 * download/pause/delete buttons).
 */
public class ItemDownloadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot in the array that mapBindings fills. Slots 0 and 1 are the root
        // and the name text, which are found by their layout tags rather than by id, so the array
        // needs 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.tv_size, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.tv_remaining_time, 5);
        sViewsWithIds.put(R.id.btn_download, 6);
        sViewsWithIds.put(R.id.btn_pause, 7);
        sViewsWithIds.put(R.id.btn_delete, 8);
    }

    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvRemainingTime;
    @NonNull
    public final ProgressView btnDownload;
    @NonNull
    public final CircleProgressView btnPause;
    @NonNull
    public final TextView btnDelete;

    @Nullable
    protected DownloadEntity mEntity;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemDownloadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the views indexed as in
        // sViewsWithIds, plus the tagged root and name text at 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, once the view has been
        // captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVersion = (TextView) bindings[2];
        this.tvSize = (TextView) bindings[3];
        this.tvStatus = (TextView) bindings[4];
        this.tvRemainingTime = (TextView) bindings[5];
        this.btnDownload = (ProgressView) bindings[6];
        this.btnPause = (CircleProgressView) bindings[7];
        this.btnDelete = (TextView) bindings[8];
        setRootTag(root);
        // Forces the first pass to set the name even if setEntity is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing into them, because 0x2 alone already
            // satisfies the 0x3 mask checked in executeBindings.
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

    @Nullable
    public DownloadEntity getEntity() {
        return mEntity;
    }

    public void setEntity(@Nullable DownloadEntity entity) {
        // Stored before flagging so the pending rebind reads the new entity. Example: flags 0,
        // then setEntity(e) gives 0x1, and 0x1 & 0x3 is nonzero, so the name is rewritten.
        this.mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setEntity arriving during the pass
            // sets the flag again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadEntity entity = mEntity;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity sets the text to null rather than leaving the previous row's name in
            // place.
            TextViewBindingAdapter.setText(this.mboundView1, entity != null ? entity.getDisplayName() : null);
        }
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_download, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

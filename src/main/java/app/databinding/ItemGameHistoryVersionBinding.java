/*
 * Binds one UpdateContent entry to the item_game_history_version row. setItem stores the entry and
 * flags bit 0x1, and invalidateAll flags bit 0x2. Each queued rebind then writes the version text,
 * a day string produced by DateFormatter and the content text. The download container is only
 * mapped and exposed; executeBindings leaves it alone. A null item clears the three texts.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.UpdateContent;
import app.util.DateFormatter;

/**
 * item_game_history_version: one earlier version (number, date, notes) with its download button.
 */
public class ItemGameHistoryVersionBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final LinearLayout containerDownload;
    @Bindable
    protected UpdateContent mItem;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the four child views map to slots 1 to 4. Slot 0 is the root, so mapBindings is asked
     * for 5 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.container_download, 4);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemGameHistoryVersionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGameHistoryVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvVersion = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        this.tvContent = (TextView) bindings[3];
        // Exposed for callers to work with directly; executeBindings never writes to it.
        this.containerDownload = (LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full refresh and is separate from the item-changed bit 0x1.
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

    public void setItem(@Nullable UpdateContent item) {
        // The item is stored before the flag is set, so a rebind triggered by the flag reads the
        // new item.
        this.mItem = item;
        synchronized (this) {
            // ORing keeps a pending full-refresh bit, so setItem never cancels an earlier
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateContent item = this.mItem;
        // Either bit triggers the write. For example, flags 0x1 & 0x3 = 1 after setItem and 0x2 &
        // 0x3 = 2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvVersion, item != null ? item.getVersion() : null);
            // getUpdateTime() is multiplied by 1000 before formatDay (5 becomes 5000, for
            // example). A null item sets null text and skips the formatter entirely.
            TextViewBindingAdapter.setText(this.tvTime, item != null ? DateFormatter.INSTANCE.formatDay(item.getUpdateTime() * 1000) : null);
            TextViewBindingAdapter.setText(this.tvContent, item != null ? item.getContent() : null);
        }
    }

    @Nullable
    public UpdateContent getItem() {
        return mItem;
    }

    @NonNull
    public static ItemGameHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameHistoryVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_game_history_version, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameHistoryVersionBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_game_history_version; the cast assumes that
        // layout.
        return (ItemGameHistoryVersionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_game_history_version);
    }
}

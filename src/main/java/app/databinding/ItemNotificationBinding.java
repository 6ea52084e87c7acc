/*
 * Shows one notification in a row: setItem stores it, marks bit 0x1 and requests a rebind.
 * executeBindings then loads its icon, writes its name and content, and passes its show time to
 * the app's BindingAdapters. The action TextView is located but never written here. Bit 0x2 is the
 * full rebind requested by construction and invalidateAll, and the dirty word is guarded by the
 * instance lock.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.model2.Notification;
import app.util.BindingAdapters;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_notification
 */
public class ItemNotificationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only action_text is found by id, into slot 5; slots 1 to 4 and the root in slot 0 are
        // found by their layout tags.
        sViewsWithIds.put(R.id.action_text, 5);
    }

    private final LinearLayout mboundView0;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView contentText;
    public final TextView timeText;
    public final TextView actionText;
    @Nullable
    private Notification mItem;
    private long mDirtyFlags = -1L;

    public ItemNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        // actionText was found by id, so unlike the four views above it has no binding tag to
        // clear.
        this.actionText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending 0x1, which is harmless because the mask below
            // treats both bits the same.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Notification item = mItem;
        // Either bit rebinds all four views; a null item writes nothing, so a recycled row keeps
        // the previous notification's content.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            BindingAdapters.loadImage(this.iconImage, item.getIcon());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, item.getName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, item.getContent());
            // The raw show time is passed to the adapter, which decides how it is rendered.
            BindingAdapters.setDateTime(this.timeText, item.getShow_time());
        }
    }

    public void setItem(@Nullable Notification item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Notification getItem() {
        return mItem;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

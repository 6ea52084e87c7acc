/*
 * Each pass of executeBindings takes the current Fans item and, when a flag is set, does four
 * things. It passes the item's icon to ImageLoader.loadImageCircle with the image view's context.
 * It writes the nickname and introduction. It sets one of two follow labels. Nothing here observes
 * the item, so a change to isFollow shows only after setItem or invalidateAll requests another
 * pass.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.Fans;
import app.util.ImageLoader;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_fans: one fan or followed user with avatar, nickname, introduction and a follow
 * button whose text follows item.isFollow. Bit 0x1 marks the item as set, 0x2 a full rebind.
 */
public class ItemFansBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map: all five views are found through their layout tags, which is why each
     * view's tag is cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView introductionText;
    @NonNull
    public final TextView followButton;
    @Nullable
    protected Fans mItem;
    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemFansBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: the root and the four bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemFansBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.introductionText = (TextView) bindings[3];
        this.introductionText.setTag(null);
        this.followButton = (TextView) bindings[4];
        this.followButton.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the views are filled once an item is present.
        invalidateAll();
    }

    public void setItem(@Nullable Fans item) {
        // Stored before the flag is set, so the scheduled pass sees this item.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public Fans getItem() {
        return mItem;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a setItem racing with this pass
            // leaves 0x1 set for another pass.
            mDirtyFlags = 0;
        }
        Fans item = mItem;
        // A null item skips the whole block, so the views keep what they last showed. Example:
        // setItem(null) after a filled item leaves the old nickname in place.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            ImageLoader.loadImageCircle(iconImage.getContext(), item.getIcon(), iconImage);
            TextViewBindingAdapter.setText(nicknameText, item.getNickname());
            TextViewBindingAdapter.setText(introductionText, item.getIntroduction());
            // The label depends only on isFollow(): true picks the first string and false picks
            // the second.
            TextViewBindingAdapter.setText(followButton, item.isFollow() ? "已关注" : "+ 关注");
        }
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_fans, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

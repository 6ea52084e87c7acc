/*
 * Binds the share layout: one variable, inviteInfo, drives the texts of two views, while the icon
 * and the share button are exposed for callers. setInviteInfo stores the value, sets bit 0x1 and
 * asks for a rebind. executeBindings later takes and clears the bits under the lock, and it writes
 * the title and content whenever bit 0x1 or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model2.InviteInfo;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_share: the invite info's title and content, the user's icon and the share button.
 */
public class FragmentShareBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 3 and 4 are listed; slots 0 to 2 are the views found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.btn_share, 4);
    }

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView shareButton;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    @Bindable
    protected InviteInfo mInviteInfo;
    /**
     * Starts at -1, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, two text views bound by expressions, and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivIcon = (ImageView) bindings[3];
        this.shareButton = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The three tagged views have their binding tags cleared once captured; the id-only views
        // are not touched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls within mask 0x3, so a full pass rewrites both texts.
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

    public void setInviteInfo(@Nullable InviteInfo inviteInfo) {
        this.mInviteInfo = inviteInfo;
        synchronized (this) {
            // Bit 0x1 alone is enough to pass mask 0x3 in executeBindings.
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
        InviteInfo inviteInfo = mInviteInfo;
        // 0x3 covers both the variable bit and the full-rebind bit. After construction the flags
        // are 0x2, and 0x2 & 0x3 is 2, so the texts are written once even before setInviteInfo is
        // called.
        if ((dirtyFlags & 0x3L) != 0) {
            // With inviteInfo null, both views receive null, which clears any earlier text.
            TextViewBindingAdapter.setText(this.mboundView1, inviteInfo != null ? inviteInfo.getTitle() : null);
            TextViewBindingAdapter.setText(this.mboundView2, inviteInfo != null ? inviteInfo.getContent() : null);
        }
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

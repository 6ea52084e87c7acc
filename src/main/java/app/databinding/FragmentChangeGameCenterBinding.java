/*
 * Data binding for fragment_change_game_center. It exposes ten id-tagged views as final fields: a
 * blur view, the toolbar, a user-info row with avatar, nickname and wealth-level views, and three
 * change-game texts. sViewsWithIds maps each id to an array slot. The public constructor has
 * mapBindings fill an 11-slot array, and the private constructor copies slots 1 to 10 into the
 * fields. No variables are declared, so binding only sets and clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of fragment_change_game_center.
 */
public class FragmentChangeGameCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root, so ids are numbered from 1. Adding a view means adding an id
     * entry here, raising the array size in the public constructor and adding a cast in the
     * private one, all with the same slot number.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.cl_user_info, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.layout_wealth_level, 6);
        sViewsWithIds.put(R.id.iv_wealth_level, 7);
        sViewsWithIds.put(R.id.tv_change_game_value, 8);
        sViewsWithIds.put(R.id.tv_goto_change_game_value, 9);
        sViewsWithIds.put(R.id.tv_goto_change_game_record, 10);
    }

    @NonNull
    public final com.gh.zqzs.view.game.changeGame.center.BlurView blurView;
    @NonNull
    public final com.gh.zqzs.common.widget.ToolbarView toolbar;
    @NonNull
    public final android.widget.LinearLayout clUserInfo;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.LinearLayout layoutWealthLevel;
    @NonNull
    public final android.widget.ImageView ivWealthLevel;
    @NonNull
    public final android.widget.TextView tvChangeGameValue;
    @NonNull
    public final android.widget.TextView tvGotoChangeGameValue;
    @NonNull
    public final android.widget.TextView tvGotoChangeGameRecord;
    private long mDirtyFlags = -1L;

    public FragmentChangeGameCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentChangeGameCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the count of observable local fields, which is zero because no
        // variables are declared.
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        this.blurView = (com.gh.zqzs.view.game.changeGame.center.BlurView) bindings[1];
        this.toolbar = (com.gh.zqzs.common.widget.ToolbarView) bindings[2];
        this.clUserInfo = (android.widget.LinearLayout) bindings[3];
        this.ivAvatar = (android.widget.ImageView) bindings[4];
        this.tvNickname = (android.widget.TextView) bindings[5];
        this.layoutWealthLevel = (android.widget.LinearLayout) bindings[6];
        this.ivWealthLevel = (android.widget.ImageView) bindings[7];
        this.tvChangeGameValue = (android.widget.TextView) bindings[8];
        this.tvGotoChangeGameValue = (android.widget.TextView) bindings[9];
        this.tvGotoChangeGameRecord = (android.widget.TextView) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Setting the full-invalidate bit here makes the binding report pending work until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and the flags are zeroed atomically, though no view update depends
        // on the snapshot here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentChangeGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeGameCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is inflated and bound through the default DataBindingComponent.
        return inflateInternal(inflater, R.layout.fragment_change_game_center, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

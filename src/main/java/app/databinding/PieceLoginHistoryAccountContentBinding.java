/*
 * Maps piece_login_history_account_content's root and five ids to fields: two image views and
 * three text views. The layout binds no expressions, so the dirty mask only records whether a pass
 * is pending, and executeBindings just clears it. Instances come from inflate, or from bind on a
 * view already inflated from this layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of piece_login_history_account_content.
 */
public class PieceLoginHistoryAccountContentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id its slot in the bindings array; the root takes slot 0, so the six slots run
     * from 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.zhiyue_level, 3);
        sViewsWithIds.put(R.id.nick_name, 4);
        sViewsWithIds.put(R.id.last_game, 5);
    }

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView lastGame;

    @NonNull
    public final android.widget.TextView nickName;

    @NonNull
    public final android.widget.TextView phone;

    @NonNull
    public final android.widget.ImageView zhiyueLevel;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 until the constructor sets the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public PieceLoginHistoryAccountContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PieceLoginHistoryAccountContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fields are filled from the slots registered above, not in declaration order: phone is
        // slot 2, zhiyue_level 3, nick_name 4 and last_game 5.
        this.icon = (android.widget.ImageView) bindings[1];
        this.lastGame = (android.widget.TextView) bindings[5];
        this.nickName = (android.widget.TextView) bindings[4];
        this.phone = (android.widget.TextView) bindings[2];
        this.zhiyueLevel = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the lone full-rebind bit and schedules a pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass has cleared the mask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so only the mask is reset.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PieceLoginHistoryAccountContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceLoginHistoryAccountContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the view is added to
        // root.
        return inflateInternal(inflater, R.layout.piece_login_history_account_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PieceLoginHistoryAccountContentBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; the cast relies on that.
        return (PieceLoginHistoryAccountContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.piece_login_history_account_content);
    }
}

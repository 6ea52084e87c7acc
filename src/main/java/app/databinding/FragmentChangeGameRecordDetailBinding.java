/*
 * Data binding for fragment_change_game_record_detail. It finds a game-name text, a description
 * text and a detail button, and it binds one GameInfo variable, mGame. setGame stores the game,
 * sets dirty bit 0x2 and requests a rebind. The next executeBindings writes the game's name into
 * gameNameText whenever that bit or the full-invalidate bit 0x1 is pending.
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
 * Binding of fragment_change_game_record_detail.
 */
public class FragmentChangeGameRecordDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views take slots 1 to 3 after the root in slot 0, which gives the 4-slot array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_name_text, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.detail_button, 3);
    }

    @NonNull
    public final android.widget.TextView gameNameText;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView detailButton;
    /**
     * The variable is nullable; with null, the name text is cleared.
     */
    @Nullable
    protected com.gh.zqzs.view.game.changeGame.record.GameInfo mGame;
    private long mDirtyFlags = -1L;

    public FragmentChangeGameRecordDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentChangeGameRecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.gameNameText = (android.widget.TextView) bindings[1];
        this.tvDesc = (android.widget.TextView) bindings[2];
        this.detailButton = (android.widget.TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setGame(@Nullable com.gh.zqzs.view.game.changeGame.record.GameInfo game) {
        // The field is assigned before the dirty bit is set, so a pass that sees bit 0x2 reads
        // this value.
        this.mGame = game;
        synchronized (this) {
            // Bit 0x2 belongs to mGame, and OR-ing it in keeps a pending 0x1.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public com.gh.zqzs.view.game.changeGame.record.GameInfo getGame() {
        return mGame;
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
        // Either bit triggers the update. Example: flags of 0x2 after setGame give 0x2 & 0x3 = 2,
        // so the name is written; flags of 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            // tvDesc and detailButton are not touched here; only the name text follows the
            // variable.
            gameNameText.setText(mGame == null ? null : mGame.getGameName());
        }
    }

    @NonNull
    public static FragmentChangeGameRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeGameRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is inflated and bound through the default DataBindingComponent.
        return inflateInternal(inflater, R.layout.fragment_change_game_record_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Binds a GameServer to the item_vellevan row: game name, server name, formatted server time and
 * the game icon. The icon lives in an included piece_game_icon layout whose own binding is held as
 * a child. invalidateAll, hasPendingBindings and executeBindings each pass through to that child.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings clears them, writes
 * the texts, hands the icon to the child and then runs the child's pending bindings.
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

/**
 * Binding of item_vellevan.
 */
public class ItemVellevanBinding extends GameProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots; the include at root slot 0 places the piece_game_icon binding in slot
        // 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"piece_game_icon"}, new int[]{12}, new int[]{R.layout.piece_game_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_circle_download, 1);
        sViewsWithIds.put(R.id.btn_download, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.btn_gray_download, 4);
        sViewsWithIds.put(R.id.info_container, 5);
        sViewsWithIds.put(R.id.tag_container, 6);
        // Slots 7 and 8 are skipped here, because the game and server name views have no id and
        // are found through their binding tags.
        sViewsWithIds.put(R.id.tv_size, 9);
        sViewsWithIds.put(R.id.tv_tag, 10);
        sViewsWithIds.put(R.id.container_download, 11);
    }

    /**
     * The gray download button is taken by id from slot 4 and kept only in this class.
     */
    private final android.widget.TextView m_grayButton;
    private final android.widget.TextView m_gameName;
    private final android.widget.TextView m_serverName;
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemVellevanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemVellevanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.gh.zqzs.common.widget.CircleProgressView) bindings[1]
                , (com.gh.zqzs.common.widget.ProgressView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (PieceGameIconBinding) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]);
        this.m_grayButton = (android.widget.TextView) bindings[4];
        this.m_gameName = (android.widget.TextView) bindings[7];
        this.m_serverName = (android.widget.TextView) bindings[8];
        // Registers the included binding as a child of this one. It relies on the parent
        // constructor having already set pieceIcon from slot 12.
        setContainedBinding(this.pieceIcon);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.m_gameName.setTag(null);
        this.m_serverName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full rebind also refreshes the icon layout.
        pieceIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while the child still has work, even when this binding's own
        // flags are zero.
        return pieceIcon.hasPendingBindings();
    }

    @Override
    public void setViewModel(@Nullable app.model2.GameServer viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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

        app.model2.GameServer server = mViewModel;
        // A null server skips all text and icon updates, but the child's bindings below still run.
        if ((dirtyFlags & 0x3L) != 0 && server != null) {
            app.model2.Game game = server.getGame();
            this.m_gameName.setText(game != null ? game.getName() : null);
            this.m_serverName.setText(server.getName());
            // The size view shows the server time as formatted by DateFormatter.formatServerTime.
            this.tvSize.setText(app.util.DateFormatter.INSTANCE.formatServerTime(server.getTime()));
            // The icon is set on the child only; it reaches the view when the child's bindings
            // execute just below.
            pieceIcon.setIcon(game != null ? game.getIcon() : null);
        }
        // Runs the child's pending bindings in this same pass, so the icon set above shows without
        // a separate rebind.
        executeBindingsOn(pieceIcon);
    }
}

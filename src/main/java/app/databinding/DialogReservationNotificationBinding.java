/*
 * Implements the reservation-notification dialog binding and writes the bound Game's display name
 * into the text view at slot 1. It maps a root, a text view without an id at slot 1, and six id'd
 * views. setGame sets bit 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears the
 * bits under the lock, and updates the text when either bit is set and a game is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.model2.Game;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of dialog_reservation_notification
 */
public class DialogReservationNotificationBinding extends ReservationDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are the id'd views; slot 1 has no id and is kept privately as mboundView1,
        // and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.game_list, 3);
        sViewsWithIds.put(R.id.detail_button, 4);
        sViewsWithIds.put(R.id.bottom_divider, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    /**
     * Bit 0x1 marks a new game and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial all-bits value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogReservationNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogReservationNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 5 (bottom_divider)
        // comes first, then slots 6, 7, 4 and 3, and slot 2 (title_text) last.
        super(bindingComponent, root, 0, (View) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGame(@Nullable Game game) {
        this.mGame = game;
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
        Game game = mGame;
        // With a null game the text is left untouched, so after setGame(null) the view keeps
        // whatever name it showed before.
        if ((dirtyFlags & 0x3L) != 0 && game != null) {
            TextViewBindingAdapter.setText(this.mboundView1, game.getDisplayName());
        }
    }
}

/*
 * Declares the views of a game info row, which has download, play and reserve buttons, two privacy
 * links and an age tip. It also declares two bindable variables: a Game and the handler that
 * reacts to permission-dialog clicks. A concrete subclass passes the seven views into the
 * constructor and implements both setters. Each getter returns the protected field that its setter
 * writes.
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
 * The game info row of the game detail tab: download buttons, privacy and permission links, age tip.
 */
public abstract class GameDetailBindingBase2 extends ViewDataBinding {
    public final android.widget.TextView downloadButton;
    public final android.widget.TextView playButton;
    public final android.widget.TextView reserveButton;
    public final android.widget.LinearLayout llPrivacy;
    public final android.widget.LinearLayout llPrivacy2;
    public final android.widget.LinearLayout llAgeTips;
    public final android.widget.TextView ageText;
    @Bindable
    protected app.model2.Game mGame;
    /**
     * The handler type is nested inside the adapter's view holder, so the layout's click
     * expressions depend on that adapter class.
     */
    @Bindable
    protected app.gamedetail.GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler mClickHandler;

    /**
     * View arguments are matched to fields by position, and several of them share the type
     * TextView or LinearLayout. Any subclass, GameInfoItemBindingBase included, must pass them in
     * exactly this order.
     */
    protected GameDetailBindingBase2(Object bindingComponent, View root, int localFieldCount, android.widget.TextView downloadButton, android.widget.TextView playButton, android.widget.TextView reserveButton, android.widget.LinearLayout llPrivacy, android.widget.LinearLayout llPrivacy2, android.widget.LinearLayout llAgeTips, android.widget.TextView ageText) {
        super(bindingComponent, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.playButton = playButton;
        this.reserveButton = reserveButton;
        this.llPrivacy = llPrivacy;
        this.llPrivacy2 = llPrivacy2;
        this.llAgeTips = llAgeTips;
        this.ageText = ageText;
    }

    /**
     * Abstract, so the generated subclass decides how mGame is set and how the rebind is
     * requested.
     */
    public abstract void setGame(@Nullable app.model2.Game game);

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    public abstract void setClickHandler(@Nullable app.gamedetail.GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler clickHandler);

    @Nullable
    public app.gamedetail.GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler getClickHandler() {
        return mClickHandler;
    }
}

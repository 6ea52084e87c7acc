/*
 * Declares the views of the longer game info row, which covers system requirements, play time,
 * update, source, time, more and share actions, plus privacy and age-tip blocks. Like the shorter
 * row, it takes a Game and a permission-dialog click handler as @Bindable variables. Here the game
 * is called viewModel and is stored in mViewModel. A concrete subclass supplies the eleven views
 * through the constructor and implements both setters, and the getters return the stored fields.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.gamedetail.GameDetailAdapter;
import app.model2.Game;

/**
 * Base of GameDetailBinding2, the details tab's game info row in its longer form (system, play time, update, source).
 */
public abstract class GameDetailInfoBindingBase extends ViewDataBinding {
    /**
     * container1 is the only generic container in the row. Everything else is a specific text view
     * or link block.
     */
    public final android.widget.LinearLayout container1;
    public final android.widget.LinearLayout llAgeTips;
    public final android.widget.LinearLayout llPrivacy;
    public final android.widget.LinearLayout llPrivacy2;
    public final android.widget.TextView tvSystemRequire;
    public final android.widget.TextView tvPlayTime;
    /**
     * Declared as a TextView, so text can be set on it directly. It has no child views to fill.
     */
    public final android.widget.TextView llUpdateGroup;
    public final android.widget.TextView tvGameSource;
    public final android.widget.TextView viewMore;
    public final android.widget.TextView viewShare;
    /**
     * The only view here of the app's CustomPainSizeTextView type. The others are platform
     * widgets.
     */
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView tvTime;
    @Bindable
    protected Game mViewModel;
    /**
     * The same handler type that GameDetailBindingBase2 uses, so one handler implementation can
     * serve both the short row and the long row.
     */
    @Bindable
    protected GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler mClickHandler;

    /**
     * The eleven views arrive in field order, and the last is typed as CustomPainSizeTextView. A
     * caller that reorders arguments of the same type swaps views without any compile error.
     */
    protected GameDetailInfoBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout container1, android.widget.LinearLayout llAgeTips, android.widget.LinearLayout llPrivacy, android.widget.LinearLayout llPrivacy2, android.widget.TextView tvSystemRequire, android.widget.TextView tvPlayTime, android.widget.TextView llUpdateGroup, android.widget.TextView tvGameSource, android.widget.TextView viewMore, android.widget.TextView viewShare, com.gh.zqzs.common.widget.CustomPainSizeTextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.container1 = container1;
        this.llAgeTips = llAgeTips;
        this.llPrivacy = llPrivacy;
        this.llPrivacy2 = llPrivacy2;
        this.tvSystemRequire = tvSystemRequire;
        this.tvPlayTime = tvPlayTime;
        this.llUpdateGroup = llUpdateGroup;
        this.tvGameSource = tvGameSource;
        this.viewMore = viewMore;
        this.viewShare = viewShare;
        this.tvTime = tvTime;
    }

    /**
     * Abstract, so the subclass controls how mViewModel is set and how the rebind is requested.
     * The annotation allows null.
     */
    public abstract void setViewModel(@Nullable Game viewModel);

    @Nullable
    public Game getViewModel() {
        return mViewModel;
    }

    public abstract void setClickHandler(@Nullable GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler clickHandler);

    @Nullable
    public GameDetailAdapter.GameInfoViewHolder.PermissionDialogClickHandler getClickHandler() {
        return mClickHandler;
    }
}

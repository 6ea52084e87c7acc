/*
 * Abstract data-binding holder for the item_change_game_outlay layout: a nested game-icon binding,
 * an ImageView, four TextViews, a CustomPainSizeTextView and a divider View, plus a
 * ChangeQuavaRiaOutlay variable that subclasses receive through setViewModel. The static inflate
 * goes through ViewDataBinding's inflation path, so the object returned is the binding attached to
 * that layout, typed as this base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import app.changegame2.ChangeQuavaRiaOutlay;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.beieryouxi.zqshouyou.R;

/**
 * Base of ChangeGameItemBinding: the views it binds and the variables it takes.
 */
public abstract class ChangeGameBaseBinding extends ViewDataBinding {
    public final PieceGameIconBinding pieceGameIcon;
    public final android.widget.ImageView icon;
    public final android.widget.TextView countText;
    public final android.widget.TextView outlayLabelText;
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView tvDesc;
    public final android.widget.TextView tvShowDetail;
    public final android.widget.TextView titleText;
    public final android.view.View viewDivider;

    protected ChangeGameBaseBinding(Object bindingComponent, View root, int localFieldCount, PieceGameIconBinding pieceGameIcon, android.widget.ImageView icon, android.widget.TextView countText, android.widget.TextView outlayLabelText, com.gh.zqzs.common.widget.CustomPainSizeTextView tvDesc, android.widget.TextView tvShowDetail, android.widget.TextView titleText, android.view.View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.pieceGameIcon = pieceGameIcon;
        this.icon = icon;
        this.countText = countText;
        this.outlayLabelText = outlayLabelText;
        this.tvDesc = tvDesc;
        this.tvShowDetail = tvShowDetail;
        this.titleText = titleText;
        this.viewDivider = viewDivider;
    }

    /**
     * Holds the value handed to setViewModel; null is allowed and no getter exposes it.
     */
    @Nullable
    protected ChangeQuavaRiaOutlay viewModel;

    public abstract void setViewModel(@Nullable ChangeQuavaRiaOutlay viewModel);

    public static ChangeGameBaseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates through the data-binding runtime and the result is cast to this
        // type, so the layout must be bound to a subclass or a ClassCastException follows;
        // attachToRoot is passed straight through, and getDefaultComponent supplies the app-wide
        // binding component.
        return inflateInternal(inflater, R.layout.item_change_game_outlay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

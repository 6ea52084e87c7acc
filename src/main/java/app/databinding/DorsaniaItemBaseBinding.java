/*
 * Abstract base of DorsaniaItemBinding. It holds the bound views: a button, a RelativeLayout root
 * layout, an included game-icon binding and a subtitle. It also holds the one bindable Dorsania
 * variable, which subclasses set through setDorsania.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.gh.zqzs.data.Dorsania;

/**
 * Base of DorsaniaItemBinding: the views it binds and the variables it takes.
 */
public abstract class DorsaniaItemBaseBinding extends ViewDataBinding {
    public final TextView btnDorsania;
    public final RelativeLayout rootLayout;
    /**
     * Binding of an included layout, not a single view; its own views are reached through it.
     */
    public final PieceGameIconBinding gameIcon;
    public final TextView subtitleView;
    /**
     * Written by the subclass in setDorsania; getDorsania returns whatever was last stored, and
     * null before any set.
     */
    @Bindable
    protected Dorsania dorsania;

    protected DorsaniaItemBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView btnDorsania, RelativeLayout rootLayout, PieceGameIconBinding gameIcon, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.btnDorsania = btnDorsania;
        this.rootLayout = rootLayout;
        this.gameIcon = gameIcon;
        this.subtitleView = subtitleView;
    }

    public abstract void setDorsania(@Nullable Dorsania dorsania);

    @Nullable
    public Dorsania getDorsania() {
        return dorsania;
    }
}

/*
 * Declares the views and bindable inputs of the game icon piece and leaves each setter abstract,
 * so a subclass decides which views a change refreshes. Callers get an instance from inflate, set
 * the inputs, and the returned binding pushes them to the four views on its next rebind pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.data.Tag;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * piece_game_icon: a game's icon with its corner mark, first peculiarity tag and (where given) name, included by the game rows.
 */
public abstract class PieceGameIconBinding extends ViewDataBinding {
    /**
     * Icon view; the subclass loads its image from the icon inputs and rounds its corners from
     * mRadius.
     */
    public final ShapeableImageView gameIcon;
    public final TextView cornerMark;
    public final TextView tagName;
    public final TextView nameText;

    @Bindable
    protected String mIcon;
    @Bindable
    protected String mOriginalIcon;
    @Bindable
    protected String mCornerMark;
    @Bindable
    protected Tag mTag;
    /**
     * Boxed so that null can mean no radius was given; in PieceGameIconBinding2 a null radius
     * leaves the icon's corners unchanged on rebind.
     */
    @Bindable
    protected Float mRadius;
    @Bindable
    protected String mName;

    /**
     * localFieldCount is how many observable fields the base class watches; the four views arrive
     * already looked up from the inflated layout.
     */
    protected PieceGameIconBinding(Object bindingComponent, View root, int localFieldCount,
            ShapeableImageView gameIcon, TextView cornerMark, TextView tagName, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.gameIcon = gameIcon;
        this.cornerMark = cornerMark;
        this.tagName = tagName;
        this.nameText = nameText;
    }

    public abstract void setIcon(@Nullable String icon);

    public abstract void setOriginalIcon(@Nullable String originalIcon);

    public abstract void setCornerMark(@Nullable String cornerMark);

    public abstract void setTag(@Nullable Tag tag);

    public abstract void setRadius(@Nullable Float radius);

    public abstract void setName(@Nullable String name);

    public static PieceGameIconBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflateInternal(inflater, R.layout.piece_game_icon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Extends the short game info row, GameDetailBindingBase2, with an icon, an icon image and a name
 * text. It also adds a second Game variable named viewModel. The constructor takes the three new
 * views first and forwards the other seven to the base class.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.model2.Game;

/**
 * Base of GameInfoItemBinding: the views it binds and the variables it takes.
 */
public abstract class GameInfoItemBindingBase extends GameDetailBindingBase2 {
    /**
     * The icon appears twice, once as an included binding and once as a plain ImageView. Which of
     * them shows an icon depends on the layout and the subclass.
     */
    public final PieceGameIconBinding includedGameIcon;
    public final android.widget.ImageView ivGameIcon;
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView tvName;

    /**
     * A second Game field alongside the inherited mGame. setViewModel and setGame write separate
     * fields, and setting one does not change the other.
     */
    @Bindable
    protected Game mViewModel;

    /**
     * The first three views belong to this class. The other seven must come in
     * GameDetailBindingBase2's order, because the super call forwards them by position.
     */
    protected GameInfoItemBindingBase(Object bindingComponent, View root, int localFieldCount, PieceGameIconBinding includedGameIcon, android.widget.ImageView ivGameIcon, com.gh.zqzs.common.widget.CustomPainSizeTextView tvName, android.widget.TextView downloadButton, android.widget.TextView playButton, android.widget.TextView reserveButton, android.widget.LinearLayout llPrivacy, android.widget.LinearLayout llPrivacy2, android.widget.LinearLayout llAgeTips, android.widget.TextView ageText) {
        super(bindingComponent, root, localFieldCount, downloadButton, playButton, reserveButton, llPrivacy, llPrivacy2, llAgeTips, ageText);
        this.includedGameIcon = includedGameIcon;
        this.ivGameIcon = ivGameIcon;
        this.tvName = tvName;
    }

    /**
     * No getter is declared here for mViewModel, so it can only be read from this class or its
     * subclasses.
     */
    public abstract void setViewModel(@Nullable Game viewModel);
}

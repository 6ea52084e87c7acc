/*
 * Abstract data binding base for a game info list item. It holds the name, icon, tag container,
 * expandable description and size views, plus the ColumnItem they show. Subclasses supply
 * setGameInfo, and getGameInfo returns the value held in mGameInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model2.ColumnItem;

import com.gh.zqzs.common.widget.CustomPainSizeTextView;
import com.gh.zqzs.common.widget.ExpendTextView;

public abstract class ItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView nameText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final com.gh.zqzs.common.widget.ExpendTextView descText;
    @NonNull
    public final com.gh.zqzs.common.widget.CustomPainSizeTextView sizeText;
    /**
     * This field is null until a subclass stores a value, and getGameInfo returns it as is.
     */
    protected ColumnItem mGameInfo;

    /**
     * Subclasses pass views in this parameter order, which differs from the order in which the
     * fields are declared.
     */
    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.gh.zqzs.common.widget.CustomPainSizeTextView nameText, ImageView iconImage,
        LinearLayout tagContainer, com.gh.zqzs.common.widget.ExpendTextView descText,
        com.gh.zqzs.common.widget.CustomPainSizeTextView sizeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.tagContainer = tagContainer;
        this.descText = descText;
        this.sizeText = sizeText;
    }

    public abstract void setGameInfo(@Nullable ColumnItem gameInfo);

    @Nullable
    public ColumnItem getGameInfo() {
        return mGameInfo;
    }

}

/*
 * Declares the shared face of the game-detail section title binding: a title text, a "more" text
 * and a bindable String title that subclasses accept through setTitle. The views come in through
 * the constructor, and getTitle returns the stored field as it is. inflate goes through
 * inflateInternal with the item_title_for_game_detail layout, which is also the layout
 * ItemTitleForGameDetailBinding binds.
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
 * A section title of the game detail tab with its "more" link.
 */
public abstract class ItemTitleBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.TextView moreText;
    @Bindable
    protected String mTitle;

    protected ItemTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleText, android.widget.TextView moreText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.moreText = moreText;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller places the returned root in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_title_for_game_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

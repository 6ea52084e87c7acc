/*
 * Declares the binding for an item_icon_wall row, which holds a single auto-scrolling list view.
 * It takes two @Bindable variables: a list of GameIcon entries and a PageTrack. The subclass
 * implements both setters, and the getters return the stored fields. Two static inflate methods
 * create the layout through ViewDataBinding.inflateInternal with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Base of ItemIconWallBinding (item_icon_wall): the views it binds and the variables it takes.
 */
public abstract class IconWallBinding extends ViewDataBinding {
    /**
     * The only view in this binding. Everything else the row shows has to come through this list
     * view.
     */
    public final com.gh.zqzs.common.widget.AutoScrollRecyclerView autoScrollView;

    @Bindable
    protected java.util.List<app.model2.GameIcon> mIconCornerWall;

    @Bindable
    protected com.gh.zqzs.data.PageTrack mPageTrack;

    /**
     * Only one view is passed in, and it is assigned to autoScrollView.
     */
    protected IconWallBinding(Object bindingComponent, View root, int localFieldCount, com.gh.zqzs.common.widget.AutoScrollRecyclerView autoScrollView) {
        super(bindingComponent, root, localFieldCount);
        this.autoScrollView = autoScrollView;
    }

    public abstract void setIconCornerWall(@Nullable java.util.List<app.model2.GameIcon> iconCornerWall);

    @Nullable
    public java.util.List<app.model2.GameIcon> getIconCornerWall() {
        return mIconCornerWall;
    }

    public abstract void setPageTrack(@Nullable com.gh.zqzs.data.PageTrack pageTrack);

    @Nullable
    public com.gh.zqzs.data.PageTrack getPageTrack() {
        return mPageTrack;
    }

    @NonNull
    public static IconWallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment by delegating to the three-argument form. The
        // layout params on the root element are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given and attachToRoot is true, the new view is also added to root. The
        // result must be an instance of this class, which holds only if the binding generated for
        // item_icon_wall extends it.
        return inflateInternal(inflater, R.layout.item_icon_wall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

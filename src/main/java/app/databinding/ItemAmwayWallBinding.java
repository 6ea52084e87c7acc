/*
 * Abstract base for its concrete item bindings. It holds five views, a game container with its
 * name text and a comment container with nickname and content texts, plus the AmwayWallEntity
 * variable. Subclasses supply setAmwayWall, which stores the entity and schedules a rebind, and
 * their own executeBindings fills the views. The static helpers create or attach a binding through
 * the item_amway_wall_for_home_page layout and return it typed as this base.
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
 * Base of ItemAmwayWallForHomePageBinding (item_amway_wall_for_home_page) and ItemForAmwayWallBinding (item_for_amway_wall): the views it binds and the variables it takes.
 */
public abstract class ItemAmwayWallBinding extends ViewDataBinding {
    public final android.widget.LinearLayout gameContainer;
    public final android.widget.TextView tvGameName;
    public final android.widget.LinearLayout commentContainer;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView tvContent;
    @Bindable
    protected app.model2.AmwayWallEntity mAmwayWall;

    /**
     * Views are stored as given, by position; a subclass maps its inflated views into this order.
     */
    protected ItemAmwayWallBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout gameContainer, android.widget.TextView tvGameName, android.widget.LinearLayout commentContainer, android.widget.TextView tvNickname, android.widget.TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.gameContainer = gameContainer;
        this.tvGameName = tvGameName;
        this.commentContainer = commentContainer;
        this.tvNickname = tvNickname;
        this.tvContent = tvContent;
    }

    public abstract void setAmwayWall(@Nullable app.model2.AmwayWallEntity amwayWall);

    @Nullable
    public app.model2.AmwayWallEntity getAmwayWall() {
        return mAmwayWall;
    }

    @NonNull
    public static ItemAmwayWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAmwayWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is fixed to item_amway_wall_for_home_page, so these helpers produce that
        // layout's binding rather than the one for item_for_amway_wall.
        return inflateInternal(inflater, R.layout.item_amway_wall_for_home_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAmwayWallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAmwayWallBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_amway_wall_for_home_page, the
        // layout this bind call is told to expect.
        return (ItemAmwayWallBinding) bind(component, view, R.layout.item_amway_wall_for_home_page);
    }
}

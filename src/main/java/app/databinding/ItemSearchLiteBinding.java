/*
 * Declares the shared face of the item_search_game_lite_or_history binding: an icon view, a name
 * view and a bindable Game, with static helpers that inflate the layout or bind an existing view.
 * Subclasses supply setGame, and getGame returns mGame as it stands. The views are handed in
 * through the constructor rather than looked up here.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.image.ImageBindingAdapters;
import app.model2.Game;

/**
 * item_search_game_lite_or_history: a game typed-ahead in search, its name highlighted by the adapter.
 */
public abstract class ItemSearchLiteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected Game mGame;

    protected ItemSearchLiteBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    public abstract void setGame(@Nullable Game game);

    @Nullable
    public Game getGame() {
        return mGame;
    }

    @NonNull
    public static ItemSearchLiteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchLiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the base class's inflateInternal with this layout id and the default
        // component, which creates the binding for the inflated view.
        return inflateInternal(inflater, R.layout.item_search_game_lite_or_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchLiteBinding bind(@NonNull View view) {
        // The cast relies on the base class returning a binding created for this layout id.
        return (ItemSearchLiteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_game_lite_or_history);
    }
}

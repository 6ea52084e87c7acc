/*
 * Base data binding for one hot-search row: a rank text, an icon and a name, plus a bindable Game
 * item. inflate goes through inflateInternal and bind goes through ViewDataBinding.bind. Both use
 * the default component and the item_search_hot_game layout id, so either path yields the
 * generated subclass that implements setItem. getItem returns mItem, which is null until it is
 * set.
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
 * item_search_hot_game: a hot-search game with its rank.
 */
public abstract class SearchResultItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView rank;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected Game mItem;

    protected SearchResultItemBinding(Object bindingComponent, View root, int localFieldCount, TextView rank, ImageView ivIcon, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.rank = rank;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    public abstract void setItem(@Nullable Game item);

    @Nullable
    public Game getItem() {
        return mItem;
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id selects which generated class is built. root and attachToRoot pass
        // straight through to the inflation.
        return inflateInternal(inflater, R.layout.item_search_hot_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchResultItemBinding bind(@NonNull View view) {
        // Binds a view that is already inflated. The layout id tells data binding which generated
        // class to build, and the cast narrows the ViewDataBinding result to this type.
        return (SearchResultItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_hot_game);
    }
}

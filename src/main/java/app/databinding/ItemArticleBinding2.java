/*
 * Abstract binding for item_article_for_game_detail, with a single title TextView and an Article
 * variable; a subclass implements setData and fills the title. The static inflate overloads build
 * a binding from that layout with the default component and return it typed as this base.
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
 * A text-only article card of the game detail tab.
 */
public abstract class ItemArticleBinding2 extends ViewDataBinding {
    public final android.widget.TextView titleText;
    @Bindable
    protected app.model2.Article mData;

    /**
     * The title view is stored as given; subclasses pass in the view they mapped for it.
     */
    protected ItemArticleBinding2(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setData(@Nullable app.model2.Article data);

    @Nullable
    public app.model2.Article getData() {
        return mData;
    }

    @NonNull
    public static ItemArticleBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_article_for_game_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

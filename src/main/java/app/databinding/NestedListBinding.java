/*
 * Abstract base for the item_ranking layout: it holds a show-more text and a nested recycler view
 * and keeps one Topic variable that subclasses set through setTopic. The static factories inflate
 * the layout with the default binding component.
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
 * Base of ItemRankingBinding (item_ranking): the views it binds and the variables it takes.
 */
public abstract class NestedListBinding extends ViewDataBinding {
    public final android.widget.TextView showMore;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Bindable
    protected app.model2.Topic mTopic;

    protected NestedListBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView showMore, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.showMore = showMore;
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass handles storing the topic and any resulting view update; getTopic only reads
     * the stored field.
     */
    public abstract void setTopic(@Nullable app.model2.Topic topic);

    @Nullable
    public app.model2.Topic getTopic() {
        return mTopic;
    }

    @NonNull
    public static NestedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NestedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the concrete binding for item_ranking, typed as this base.
        return inflateInternal(inflater, R.layout.item_ranking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

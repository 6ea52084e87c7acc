/*
 * Base data binding for a topic row that binds one Topic and exposes only its sort-type label as a
 * field. inflate builds the generated subclass from item_topic_new through inflateInternal and the
 * default component. setTopic is abstract, and getTopic returns mTopic, which is null until set.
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
 * Base of ItemTopicNewBinding (item_topic_new): the views it binds and the variables it takes.
 */
public abstract class TopicNewBinding extends ViewDataBinding {
    public final android.widget.TextView tvSortType;

    @Bindable
    protected app.model2.Topic mTopic;

    protected TopicNewBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvSortType) {
        super(bindingComponent, root, localFieldCount);
        this.tvSortType = tvSortType;
    }

    public abstract void setTopic(@Nullable app.model2.Topic topic);

    @Nullable
    public app.model2.Topic getTopic() {
        return mTopic;
    }

    @NonNull
    public static TopicNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot pass through unchanged. The one-argument inflate passes a null
        // root without attaching.
        return inflateInternal(inflater, R.layout.item_topic_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

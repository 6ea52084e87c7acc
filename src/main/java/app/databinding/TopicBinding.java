/*
 * Base data binding for a topic card: a header container, a more text and the topic image, all
 * driven by one bindable Topic. inflate builds the generated subclass from item_topic through
 * inflateInternal with the default component. setTopic is abstract, and getTopic returns mTopic,
 * which is null until it is set.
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
 * Base of ItemTopicBinding (item_topic): the views it binds and the variables it takes.
 */
public abstract class TopicBinding extends ViewDataBinding {
    public final android.widget.LinearLayout headerContainer;
    public final android.widget.TextView moreText;
    public final android.widget.ImageView topicImage;

    @Bindable
    protected app.model2.Topic mTopic;

    protected TopicBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout headerContainer, android.widget.TextView moreText, android.widget.ImageView topicImage) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.moreText = moreText;
        this.topicImage = topicImage;
    }

    public abstract void setTopic(@Nullable app.model2.Topic topic);

    @Nullable
    public app.model2.Topic getTopic() {
        return mTopic;
    }

    @NonNull
    public static TopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are forwarded unchanged to the inflation.
        return inflateInternal(inflater, R.layout.item_topic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Base data binding holding a single LinearLayout field and three bindable variables: a page name,
 * a PageTrack and a TopicListEntity exposed as welfare. The three setters are abstract and left to
 * the generated subclass. Each getter returns its field, which is null until set.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of GameWelfareBinding: the views it binds and the variables it takes.
 */
public abstract class TopicListBinding extends ViewDataBinding {
    /**
     * A view passed in by the subclass. It is distinct from ViewDataBinding's getRoot, which
     * returns the view given as root to the constructor.
     */
    public final android.widget.LinearLayout rootView;

    @Bindable
    protected java.lang.String mPageName;

    @Bindable
    protected com.gh.zqzs.data.PageTrack mPageTrack;

    @Bindable
    protected app.model2.TopicListEntity mWelfare;

    protected TopicListBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout rootView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
    }

    public abstract void setPageName(@Nullable java.lang.String pageName);

    public abstract void setPageTrack(@Nullable com.gh.zqzs.data.PageTrack pageTrack);

    public abstract void setWelfare(@Nullable app.model2.TopicListEntity welfare);

    @Nullable
    public java.lang.String getPageName() {
        return mPageName;
    }

    @Nullable
    public com.gh.zqzs.data.PageTrack getPageTrack() {
        return mPageTrack;
    }

    @Nullable
    public app.model2.TopicListEntity getWelfare() {
        return mWelfare;
    }
}

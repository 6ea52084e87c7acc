/*
 * Exposes the nine toolbar views of the topic game page layout as final fields and creates its
 * binding from an inflater. Subclasses pass the views in through the protected constructor.
 * inflate creates the view tree, attaches it when asked, and gives it to the subclass, which finds
 * the views by id.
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
 * Base of FragmentTopicGameBindingImpl (fragment_topic_game): the views it binds and the variables it takes. The game and game-video topic page: its list under a toolbar that turns white on scroll.
 */
public abstract class FragmentTopicGameBinding extends ViewDataBinding {
    public final android.widget.LinearLayout toolbarContainer;
    public final android.widget.ImageView backIv;
    public final android.widget.TextView titleTv;
    public final android.widget.ImageView searchIv;
    public final android.widget.FrameLayout downloadContainer;
    public final android.widget.ImageView downloadIv;
    public final android.widget.TextView downloadCountTv;
    public final android.view.View updateDot;
    public final android.view.View toolbarDivider;

    /**
     * The parameter order must match the order in which the subclass passes its slots. Several
     * parameters share a type, so a swap would still compile.
     */
    protected FragmentTopicGameBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout toolbarContainer, android.widget.ImageView backIv, android.widget.TextView titleTv, android.widget.ImageView searchIv, android.widget.FrameLayout downloadContainer, android.widget.ImageView downloadIv, android.widget.TextView downloadCountTv, android.view.View updateDot, android.view.View toolbarDivider) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarContainer = toolbarContainer;
        this.backIv = backIv;
        this.titleTv = titleTv;
        this.searchIv = searchIv;
        this.downloadContainer = downloadContainer;
        this.downloadIv = downloadIv;
        this.downloadCountTv = downloadCountTv;
        this.updateDot = updateDot;
        this.toolbarDivider = toolbarDivider;
    }

    @NonNull
    public static FragmentTopicGameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container supplies layout params for the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout has no entry in the app's binder mapper, so its binding is made here.
        View view = inflater.inflate(R.layout.fragment_topic_game, root, false);
        // The layout is inflated detached, so the parent only supplies layout params. It is added
        // by hand only when attaching is asked for and a parent exists.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentTopicGameBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}

/*
 * Abstract base for the fragment_new_game layout. It holds an app bar, a top bar with search and
 * download controls, a scrollable row of five day tabs, four type buttons, a hint text and an
 * included status-bar placeholder binding. It declares no bindable variables, so callers drive
 * every view directly through these public final fields. The static inflate methods build the
 * layout with the default binding component.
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
 * Base of FragmentNewGameBinding (fragment_new_game): the views it binds and the variables it takes.
 */
public abstract class NewGameListBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.LinearLayout topBarContainer;
    public final android.widget.ImageView btnSearch;
    public final android.widget.FrameLayout btnDownload;
    /**
     * A plain View, so only View methods apply to it without a cast.
     */
    public final android.view.View updateDot;
    public final android.widget.TextView tvDownloadCount;
    public final android.widget.HorizontalScrollView tabScrollView;
    public final android.widget.LinearLayout tabContainer;
    public final android.widget.TextView tabEarlier;
    public final android.widget.TextView tabYesterday;
    public final android.widget.TextView tabToday;
    public final android.widget.TextView tabTomorrow;
    public final android.widget.TextView tabLater;
    public final android.widget.TextView btnTypeOne;
    public final android.widget.TextView btnTypeTwo;
    public final android.widget.TextView btnTypeThree;
    public final android.widget.TextView btnTypeFour;
    public final android.widget.TextView hintView;
    /**
     * A nested binding for an included layout rather than a view; its views are reached through
     * that binding's own fields.
     */
    public final PieceStatusBarPlaceholderBinding topBar;

    /**
     * Arguments are stored in the fields of the same name, so a subclass must pass them in this
     * exact order. The many same-typed tabs and buttons mean a swapped pair would still compile
     * but bind the wrong views.
     */
    protected NewGameListBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, android.widget.LinearLayout topBarContainer, android.widget.ImageView btnSearch, android.widget.FrameLayout btnDownload, android.view.View updateDot, android.widget.TextView tvDownloadCount, android.widget.HorizontalScrollView tabScrollView, android.widget.LinearLayout tabContainer, android.widget.TextView tabEarlier, android.widget.TextView tabYesterday, android.widget.TextView tabToday, android.widget.TextView tabTomorrow, android.widget.TextView tabLater, android.widget.TextView btnTypeOne, android.widget.TextView btnTypeTwo, android.widget.TextView btnTypeThree, android.widget.TextView btnTypeFour, android.widget.TextView hintView, PieceStatusBarPlaceholderBinding topBar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.topBarContainer = topBarContainer;
        this.btnSearch = btnSearch;
        this.btnDownload = btnDownload;
        this.updateDot = updateDot;
        this.tvDownloadCount = tvDownloadCount;
        this.tabScrollView = tabScrollView;
        this.tabContainer = tabContainer;
        this.tabEarlier = tabEarlier;
        this.tabYesterday = tabYesterday;
        this.tabToday = tabToday;
        this.tabTomorrow = tabTomorrow;
        this.tabLater = tabLater;
        this.btnTypeOne = btnTypeOne;
        this.btnTypeTwo = btnTypeTwo;
        this.btnTypeThree = btnTypeThree;
        this.btnTypeFour = btnTypeFour;
        this.hintView = hintView;
        this.topBar = topBar;
    }

    @NonNull
    public static NewGameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot true the view is added to it; otherwise it is returned
        // unattached.
        return inflateInternal(inflater, R.layout.fragment_new_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

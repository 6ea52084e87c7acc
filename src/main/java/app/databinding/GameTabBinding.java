/*
 * Abstract data-binding holder for the game-tab fragment layout. It exposes the container, tab
 * indicator, TabLayout, frame and ViewPager as public final fields. The inflate overloads build
 * the layout through ViewDataBinding.inflateInternal, which returns the generated concrete
 * subclass for R.layout.fragment_game_tab. The single-argument overload uses the app's default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.widget.TabIndicatorView;
import com.google.android.material.tabs.TabLayout;

public abstract class GameTabBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TabIndicatorView tabIndicator;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Subclasses pass their views by position in this order and forward the first three arguments
     * to ViewDataBinding.
     */
    protected GameTabBinding(Object bindingComponent,
                             View root,
                             int localFieldCount,
                             LinearLayout container,
                             TabIndicatorView tabIndicator,
                             TabLayout tabLayout,
                             FrameLayout frameContainer,
                             ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.frameContainer = frameContainer;
        this.viewPager = viewPager;
    }

    @NonNull
    public static GameTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, so callers don't need one of their own.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GameTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root has no parent layout params
        // until a caller adds it somewhere. The cast holds only if the layout maps to a subclass
        // of this type.
        return (GameTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_tab, null, false, component);
    }

}

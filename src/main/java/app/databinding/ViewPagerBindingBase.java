package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ViewPagerBinding: the views it binds and the variables it takes.
 */
public abstract class ViewPagerBindingBase extends ViewDataBinding {
    public final com.gh.zqzs.common.widget.LoadingView loadingView;
    public final android.widget.LinearLayout tabContainer;
    public final com.gh.zqzs.common.widget.SlidingTabLayout tabLayout;
    public final android.widget.TextView tvErrorHint;
    public final com.gh.zqzs.common.widget.ControllableViewPager viewPager;

    protected ViewPagerBindingBase(Object bindingComponent, View root, int localFieldCount, com.gh.zqzs.common.widget.LoadingView loadingView, android.widget.LinearLayout tabContainer, com.gh.zqzs.common.widget.SlidingTabLayout tabLayout, android.widget.TextView tvErrorHint, com.gh.zqzs.common.widget.ControllableViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.tvErrorHint = tvErrorHint;
        this.viewPager = viewPager;
    }
}

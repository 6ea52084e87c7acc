/*
 * Abstract data-binding base for a tabbed pager screen with a loading view, an error view with its
 * hint text, and a sliding tab layout above a controllable ViewPager inside a tab container. Its
 * inflate methods load R.layout.fragment_rank, so the views a subclass passes to the protected
 * constructor come from that layout. All six fields are public final and set once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Base of ViewPagerBinding: the views it binds and the variables it takes.
 */
public abstract class ViewPagerBindingBase extends ViewDataBinding {
    public final com.gh.zqzs.common.widget.LoadingView loadingView;
    public final android.widget.LinearLayout tabContainer;
    public final com.gh.zqzs.common.widget.SlidingTabLayout tabLayout;
    public final android.widget.TextView tvErrorHint;
    public final com.gh.zqzs.common.widget.ControllableViewPager viewPager;
    public final android.widget.LinearLayout errorView;

    protected ViewPagerBindingBase(Object bindingComponent, View root, int localFieldCount, com.gh.zqzs.common.widget.LoadingView loadingView, android.widget.LinearLayout tabContainer, com.gh.zqzs.common.widget.SlidingTabLayout tabLayout, android.widget.TextView tvErrorHint, com.gh.zqzs.common.widget.ControllableViewPager viewPager, android.widget.LinearLayout errorView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.tvErrorHint = tvErrorHint;
        this.viewPager = viewPager;
        this.errorView = errorView;
    }

    @NonNull
    public static ViewPagerBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With no root, the binding's view is returned unattached, with no parent to resolve
        // layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id fixed here decides what every caller of either inflate overload receives.
        return inflateInternal(inflater, R.layout.fragment_rank, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Abstract data-binding base for the fragment_vellevan layout. It holds the header, the tab layout
 * with its indicator and container, and the ViewPager as public final fields, each set once by the
 * protected constructor. The inflate overloads pass the layout id and the default binding
 * component to ViewDataBinding.inflateInternal and return what it builds, typed as this base.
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
 * Base of FragmentVellevanBinding (fragment_vellevan): the views it binds and the variables it takes.
 */
public abstract class VelleVanBinding extends ViewDataBinding {
    public final android.widget.LinearLayout header;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final com.gh.zqzs.common.widget.TabIndicatorView tabIndicator;
    public final android.widget.LinearLayout tabContainer;
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
     * fields from it.
     */
    protected VelleVanBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout header, com.google.android.material.tabs.TabLayout tabLayout, com.gh.zqzs.common.widget.TabIndicatorView tabIndicator, android.widget.LinearLayout tabContainer, androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.tabLayout = tabLayout;
        this.tabIndicator = tabIndicator;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }

    @NonNull
    public static VelleVanBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no root and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelleVanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_vellevan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

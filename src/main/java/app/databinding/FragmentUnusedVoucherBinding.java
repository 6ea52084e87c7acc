/*
 * Abstract data binding for the unused-voucher fragment layout, holding nine view references that
 * are passed in by the concrete binding. The static inflate methods let
 * ViewDataBinding.inflateInternal create that concrete class for the layout. The result is
 * returned with no parent and not attached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.beieryouxi.zqshouyou.R;

public abstract class FragmentUnusedVoucherBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;

    public final TextView subtitleView;

    public final RelativeLayout bottomBar;

    public final View spacer;

    public final View divider;

    public final TextView titleView;

    public final TextView actionView;

    public final ViewPager viewPager;

    public final RelativeLayout topBar;

    protected FragmentUnusedVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout topBar, RelativeLayout bottomBar, View spacer, View divider,
                                           LinearLayout contentLayout, TextView titleView, TextView subtitleView,
                                           TextView actionView, ViewPager viewPager) {
        // The local field count is forwarded to ViewDataBinding, which sizes its observable-field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.bottomBar = bottomBar;
        this.spacer = spacer;
        this.divider = divider;
        this.titleView = titleView;
        this.actionView = actionView;
        this.viewPager = viewPager;
        this.topBar = topBar;
    }

    public static FragmentUnusedVoucherBinding inflate(LayoutInflater inflater) {
        // Delegates to the component overload with the app's default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUnusedVoucherBinding inflate(LayoutInflater inflater
            , Object component) {
        // Passing a null parent and false means the root gets no parent layout params, and the
        // caller must add it to a hierarchy.
        return (FragmentUnusedVoucherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_unused_voucher, null, false, component);
    }
}

/*
 * Declares the five views of the privacy-policy dialog for a subclass to wire up: a back icon, a
 * title, a DWebView for the page, and the decline and agree buttons. It has no bindable variables.
 * Its single inflate method inflates dialog_privacy_policy through inflateInternal with the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.common.js.DWebView;

/**
 * dialog_privacy_policy: the first-run privacy dialog, a page with a title bar and the decline/agree buttons.
 */
public abstract class DialogPrivacyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final DWebView webView;
    @NonNull
    public final TextView declineButton;
    @NonNull
    public final TextView agreeButton;

    protected DialogPrivacyBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton,
            TextView titleView, DWebView webView, TextView declineButton, TextView agreeButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleView = titleView;
        this.webView = webView;
        this.declineButton = declineButton;
        this.agreeButton = agreeButton;
    }

    /**
     * There is no parentless overload here; pass null and false to inflate without a container.
     */
    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_privacy_policy, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}

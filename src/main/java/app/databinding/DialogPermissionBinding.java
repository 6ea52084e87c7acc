/*
 * Declares the views of the APK permission dialog plus a bindable Game, and leaves setGame for a
 * subclass to implement. The views are a Lottie loading animation, the permission list container,
 * a retry text and the privacy and close buttons. Both inflate overloads go through
 * inflateInternal with the dialog_permission_list layout and the default binding component. The
 * data binding library then picks the concrete class returned for that layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * The dialog listing the permissions of a game's APK, with its privacy policy link.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
    public final com.airbnb.lottie.LottieAnimationView loadingView;
    public final android.widget.LinearLayout permissionContainer;
    public final android.widget.TextView retryText;
    public final android.widget.TextView privacyButton;
    public final android.widget.TextView closeButton;
    /**
     * Written by the subclass's setter and read by getGame; null until a game is set.
     */
    @Bindable
    protected app.model2.Game mGame;

    protected DialogPermissionBinding(Object bindingComponent, View root, int localFieldCount, com.airbnb.lottie.LottieAnimationView loadingView, android.widget.LinearLayout permissionContainer, android.widget.TextView retryText, android.widget.TextView privacyButton, android.widget.TextView closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.permissionContainer = permissionContainer;
        this.retryText = retryText;
        this.privacyButton = privacyButton;
        this.closeButton = closeButton;
    }

    public abstract void setGame(@Nullable app.model2.Game game);

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a root with attachToRoot true adds the inflated view to that root.
     */
    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_permission_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

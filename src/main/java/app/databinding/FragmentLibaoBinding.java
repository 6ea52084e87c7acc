/*
 * Abstract binding for the fragment_dorsania layout. It exposes thirteen views as public final
 * fields and holds two bindable variables, a Dorsania and a Game. Subclasses supply the views
 * through the constructor and implement both setters. The getters read the protected fields
 * directly, which are null until a subclass stores a value. The inflate methods pass the
 * fragment_dorsania layout id to the library, so the object returned is the concrete binding made
 * for that layout.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;

/**
 * fragment_dorsania: the gift detail page (title, content, code, action button, game download bar) bound to a Dorsania and its Game.
 */
public abstract class FragmentLibaoBinding extends ViewDataBinding {
    public final android.widget.ImageView backButton;
    public final android.widget.TextView loginCheckButton;
    public final android.widget.TextView serviceButton;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvGameName;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView dorsaniaCodeText;
    public final android.widget.TextView btnAction;
    public final android.widget.FrameLayout containerDownload;
    public final com.gh.zqzs.common.widget.ProgressView progressView;
    public final android.widget.TextView tvStatus;
    public final android.widget.FrameLayout loadingLayout;
    public final com.gh.zqzs.common.widget.LoadingView stateView;

    /**
     * Protected so subclass setters can write it; outside callers read it through getDorsania.
     */
    @Bindable
    protected com.gh.zqzs.data.Dorsania mDorsania;

    @Bindable
    protected app.model2.Game mGame;

    /**
     * The parameter order decides which view lands in which field. Eight parameters are TextViews,
     * so a swapped argument still compiles.
     */
    protected FragmentLibaoBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backButton, android.widget.TextView loginCheckButton, android.widget.TextView serviceButton, android.widget.TextView tvTitle, android.widget.TextView tvGameName, android.widget.TextView tvContent, android.widget.TextView dorsaniaCodeText, android.widget.TextView btnAction, android.widget.FrameLayout containerDownload, com.gh.zqzs.common.widget.ProgressView progressView, android.widget.TextView tvStatus, android.widget.FrameLayout loadingLayout, com.gh.zqzs.common.widget.LoadingView stateView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.loginCheckButton = loginCheckButton;
        this.serviceButton = serviceButton;
        this.tvTitle = tvTitle;
        this.tvGameName = tvGameName;
        this.tvContent = tvContent;
        this.dorsaniaCodeText = dorsaniaCodeText;
        this.btnAction = btnAction;
        this.containerDownload = containerDownload;
        this.progressView = progressView;
        this.tvStatus = tvStatus;
        this.loadingLayout = loadingLayout;
        this.stateView = stateView;
    }

    public abstract void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania);

    public abstract void setGame(@Nullable app.model2.Game game);

    @Nullable
    public com.gh.zqzs.data.Dorsania getDorsania() {
        // Returns the stored field as is, whether or not a pending rebind has pushed it to the
        // views yet.
        return mDorsania;
    }

    @Nullable
    public app.model2.Game getGame() {
        return mGame;
    }

    @NonNull
    public static FragmentLibaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root, so root must then be
        // non-null.
        return inflateInternal(inflater, R.layout.fragment_dorsania, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

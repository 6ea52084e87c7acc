/*
 * Declares the views of fragment_login_history, including two nested bindings: the history account
 * piece and the switch-login piece. All thirteen fields are public final and annotated non-null,
 * and the constructor sets each once; subclasses call it with the views and nested bindings they
 * have mapped. The inflate methods pass the layout id and the default binding component to the
 * library, which creates the concrete binding.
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
 * fragment_login_history
 */
public abstract class FragmentLoginHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout accountContainer;

    @NonNull
    public final android.widget.ImageView expand;

    @NonNull
    public final android.widget.TextView forgotPassword;

    /**
     * Typed as a plain View, so only generic View operations are available through this field.
     */
    @NonNull
    public final android.view.View forgotPasswordDivider;

    @NonNull
    public final android.widget.TextView helpButton;

    @NonNull
    public final android.widget.EditText input;

    /**
     * A nested binding, not a View; its root sits inside this layout, and it has its own rebind
     * methods.
     */
    @NonNull
    public final app.databinding.PieceLoginHistoryAccountContentBinding loginHistoryItem;

    @NonNull
    public final com.gh.zqzs.common.widget.CheckableImageView passwordToggle;

    /**
     * A second nested binding, for the switch-login piece.
     */
    @NonNull
    public final app.databinding.PieceSwitchLoginBinding pieceSwitchLogin;

    @NonNull
    public final android.widget.CheckedTextView postButton;

    @NonNull
    public final android.widget.CheckBox privacyCheck;

    @NonNull
    public final android.widget.LinearLayout privacyContainer;

    @NonNull
    public final android.widget.TextView privacyHint;

    /**
     * Subclasses must pass arguments in this order. Several share a type, such as the three
     * TextViews and two LinearLayouts, so a swapped pair still compiles.
     */
    protected FragmentLoginHistoryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout accountContainer, android.widget.ImageView expand, android.widget.TextView forgotPassword, android.view.View forgotPasswordDivider, android.widget.TextView helpButton, android.widget.EditText input, app.databinding.PieceLoginHistoryAccountContentBinding loginHistoryItem, com.gh.zqzs.common.widget.CheckableImageView passwordToggle, app.databinding.PieceSwitchLoginBinding pieceSwitchLogin, android.widget.CheckedTextView postButton, android.widget.CheckBox privacyCheck, android.widget.LinearLayout privacyContainer, android.widget.TextView privacyHint) {
        super(bindingComponent, root, localFieldCount);
        this.accountContainer = accountContainer;
        this.expand = expand;
        this.forgotPassword = forgotPassword;
        this.forgotPasswordDivider = forgotPasswordDivider;
        this.helpButton = helpButton;
        this.input = input;
        this.loginHistoryItem = loginHistoryItem;
        this.passwordToggle = passwordToggle;
        this.pieceSwitchLogin = pieceSwitchLogin;
        this.postButton = postButton;
        this.privacyCheck = privacyCheck;
        this.privacyContainer = privacyContainer;
        this.privacyHint = privacyHint;
    }

    @NonNull
    public static FragmentLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_login_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

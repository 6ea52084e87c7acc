/*
 * Declares the views of a password login form as public final fields, which a concrete subclass
 * passes in once through the protected constructor. The views are the username and password
 * inputs, each with an underline view, a clear icon, a password toggle, two text links, a submit
 * button, a privacy consent row and an included switch-login binding. Nothing here looks views up
 * or binds data; the fields only keep the references for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gh.zqzs.common.widget.CheckableImageView;

/**
 * Abstract binding of fragment_login_password; LoginBinding maps its views.
 */
public abstract class FragmentLoginPasswordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView usernameClear;

    @NonNull
    public final TextView findAccountButton;

    @NonNull
    public final TextView findPasswordButton;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final View passwordInputLine;

    @NonNull
    public final CheckableImageView passwordToggle;

    /**
     * Held as a binding object, not a View, so callers reach the included piece's views through
     * its own fields.
     */
    @NonNull
    public final PieceSwitchLoginBinding pieceSwitchLogin;

    /**
     * Typed as CheckedTextView, so besides its text it carries a checked state that callers can
     * set or read.
     */
    @NonNull
    public final CheckedTextView postButton;

    @NonNull
    public final CheckBox privacyCheck;

    @NonNull
    public final LinearLayout privacyContainer;

    @NonNull
    public final TextView privacyHint;

    @NonNull
    public final TextView title;

    @NonNull
    public final EditText usernameInput;

    @NonNull
    public final View usernameInputLine;

    /**
     * The views arrive already found and are only stored. Arguments of the same type are easy to
     * swap without any error, for example the two EditText parameters, which would then land in
     * each other's fields.
     */
    protected FragmentLoginPasswordBinding(Object bindingComponent, View root, int localFieldCount,
                                           ImageView usernameClear, TextView findAccountButton,
                                           TextView findPasswordButton, EditText passwordInput,
                                           View passwordInputLine, CheckableImageView passwordToggle,
                                           PieceSwitchLoginBinding pieceSwitchLogin, CheckedTextView postButton,
                                           CheckBox privacyCheck, LinearLayout privacyContainer,
                                           TextView privacyHint, TextView title, EditText usernameInput,
                                           View usernameInputLine) {
        // localFieldCount goes to ViewDataBinding, which sizes its tracking of observable
        // variables from it; the view fields are assigned only after super returns.
        super(bindingComponent, root, localFieldCount);
        this.usernameClear = usernameClear;
        this.findAccountButton = findAccountButton;
        this.findPasswordButton = findPasswordButton;
        this.passwordInput = passwordInput;
        this.passwordInputLine = passwordInputLine;
        this.passwordToggle = passwordToggle;
        this.pieceSwitchLogin = pieceSwitchLogin;
        this.postButton = postButton;
        this.privacyCheck = privacyCheck;
        this.privacyContainer = privacyContainer;
        this.privacyHint = privacyHint;
        this.title = title;
        this.usernameInput = usernameInput;
        this.usernameInputLine = usernameInputLine;
    }
}

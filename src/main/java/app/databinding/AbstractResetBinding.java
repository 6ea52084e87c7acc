/*
 * Declares the views of the password reset page that a data binding subclass hands over: submit
 * button, main container, confirmation and password inputs, back button and title. Each is set
 * once in the constructor and never reassigned, so callers can hold on to them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_modify_password_second: the new password, its confirmation and the reset button.
 */
public abstract class AbstractResetBinding extends ViewDataBinding {
    public final TextView submitButton;

    public final LinearLayout containerMain;

    public final EditText confirmInput;

    public final EditText passwordInput;

    public final ImageView backButton;

    public final TextView titleText;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed local fields it must
     * track.
     */
    protected AbstractResetBinding(Object bindingComponent, View root, int localFieldCount,
                                   TextView submitButton, LinearLayout containerMain, EditText confirmInput,
                                   EditText passwordInput, ImageView backButton, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.containerMain = containerMain;
        this.confirmInput = confirmInput;
        this.passwordInput = passwordInput;
        this.backButton = backButton;
        this.titleText = titleText;
    }
}

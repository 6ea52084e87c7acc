/*
 * Abstract data-binding holder for a layout with four TextViews, a VerifyEditView and a nested
 * PieceSwitchLoginBinding, all set once by the protected constructor after ViewDataBinding
 * receives the binding component, root and count of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.gh.zqzs.common.widget.VerifyEditView;

/**
 * Base of LoginSwitchBinding: the views it binds and the variables it takes.
 */
public abstract class BaseLoginBinding extends ViewDataBinding {
    public final android.widget.TextView resendButton;
    public final android.widget.TextView codeSentHint;
    public final com.gh.zqzs.common.widget.VerifyEditView codeInput;
    public final app.databinding.PieceSwitchLoginBinding pieceSwitchLogin;
    public final android.widget.TextView title;
    public final android.widget.TextView voiceCodeHint;

    /**
     * Subclasses pass views already found in the layout; none is checked for null here.
     */
    protected BaseLoginBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView resendButton, android.widget.TextView codeSentHint, com.gh.zqzs.common.widget.VerifyEditView codeInput, app.databinding.PieceSwitchLoginBinding pieceSwitchLogin, android.widget.TextView title, android.widget.TextView voiceCodeHint) {
        super(bindingComponent, root, localFieldCount);
        this.resendButton = resendButton;
        this.codeSentHint = codeSentHint;
        this.codeInput = codeInput;
        this.pieceSwitchLogin = pieceSwitchLogin;
        this.title = title;
        this.voiceCodeHint = voiceCodeHint;
    }
}

package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.gh.zqzs.common.widget.VerifyEditView;

/**
 * Base of LoginSwitchBinding: the views it binds and the variables it takes.
 */
public abstract class BaseLoginBinding extends ViewDataBinding {
    public final android.widget.TextView codeButton;
    public final android.widget.TextView desc;
    public final com.gh.zqzs.common.widget.VerifyEditView input;
    public final app.databinding.PieceSwitchLoginBinding pieceSwitchLogin;
    public final android.widget.TextView title;
    public final android.widget.TextView voiceVerifyHint;

    protected BaseLoginBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView codeButton, android.widget.TextView desc, com.gh.zqzs.common.widget.VerifyEditView input, app.databinding.PieceSwitchLoginBinding pieceSwitchLogin, android.widget.TextView title, android.widget.TextView voiceVerifyHint) {
        super(bindingComponent, root, localFieldCount);
        this.codeButton = codeButton;
        this.desc = desc;
        this.input = input;
        this.pieceSwitchLogin = pieceSwitchLogin;
        this.title = title;
        this.voiceVerifyHint = voiceVerifyHint;
    }
}

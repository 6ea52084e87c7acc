/*
 * Exposes four views of the fragment_find_password_step_two layout, the code input, resend button,
 * sent-to text and voice hint, as public final fields that the constructor sets once. The static
 * inflate methods pass the layout id and the default binding component to the data binding
 * library, which builds the concrete subclass that holds these views.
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
 * fragment_find_password_step_two
 */
public abstract class FragmentFindPasswordStepTwoBinding extends ViewDataBinding {

    @NonNull
    public final com.gh.zqzs.common.widget.VerifyEditView codeInput;

    @NonNull
    public final android.widget.TextView resendButton;

    @NonNull
    public final android.widget.TextView sentToText;

    @NonNull
    public final android.widget.TextView voiceHint;

    /**
     * Only subclasses call this, passing the views they have already found in the layout; the
     * fields never change afterwards.
     */
    protected FragmentFindPasswordStepTwoBinding(Object bindingComponent, View root, int localFieldCount, com.gh.zqzs.common.widget.VerifyEditView codeInput, android.widget.TextView resendButton, android.widget.TextView sentToText, android.widget.TextView voiceHint) {
        super(bindingComponent, root, localFieldCount);
        this.codeInput = codeInput;
        this.resendButton = resendButton;
        this.sentToText = sentToText;
        this.voiceHint = voiceHint;
    }

    @NonNull
    public static FragmentFindPasswordStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindPasswordStepTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_find_password_step_two, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

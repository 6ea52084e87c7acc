/*
 * Declares the typed view fields for fragment_find_password_step_three: an input, a post button
 * and a toggle, which a concrete subclass fills through the protected constructor. The static
 * inflate methods go through inflateInternal with the default binding component. The instance they
 * return is therefore whatever binding DataBindingUtil creates for this layout.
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
 * fragment_find_password_step_three
 */
public abstract class FragmentFindPasswordStepThreeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText input;

    @NonNull
    public final android.widget.CheckedTextView postButton;

    @NonNull
    public final com.gh.zqzs.common.widget.CheckableImageView toggleButton;

    /**
     * localFieldCount is passed to ViewDataBinding to size its observable-field tracking;
     * FragmentFindPasswordStepThreeBinding2 passes 0.
     */
    protected FragmentFindPasswordStepThreeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText input, android.widget.CheckedTextView postButton, com.gh.zqzs.common.widget.CheckableImageView toggleButton) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
        this.postButton = postButton;
        this.toggleButton = toggleButton;
    }

    @NonNull
    public static FragmentFindPasswordStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFindPasswordStepThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Precondition: root must be non-null when attachToRoot is true, because the inflated view
        // is attached to it.
        return inflateInternal(inflater, R.layout.fragment_find_password_step_three, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

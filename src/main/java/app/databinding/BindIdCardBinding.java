package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beieryouxi.zqshouyou.R;

/**
 * Views of the ID card form layout. Every field is non-null and set once at construction.
 */
public abstract class BindIdCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText editIdCard;
    @NonNull
    public final LinearLayout layoutIdCard;
    @NonNull
    public final ImageView imageIdCard;
    @NonNull
    public final EditText editName;
    @NonNull
    public final LinearLayout layoutName;
    @NonNull
    public final Button buttonSubmit;
    @NonNull
    public final TextView textHint1;
    @NonNull
    public final TextView textHint2;
    @NonNull
    public final TextView textHint3;

    protected BindIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText editIdCard, LinearLayout layoutIdCard, ImageView imageIdCard, EditText editName
            , LinearLayout layoutName, Button buttonSubmit, TextView textHint1, TextView textHint2
            , TextView textHint3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editIdCard = editIdCard;
        this.layoutIdCard = layoutIdCard;
        this.imageIdCard = imageIdCard;
        this.editName = editName;
        this.layoutName = layoutName;
        this.buttonSubmit = buttonSubmit;
        this.textHint1 = textHint1;
        this.textHint2 = textHint2;
        this.textHint3 = textHint3;
    }

    /**
     * Uses the process-wide default binding component.
     */
    @NonNull
    public static BindIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, so the root gets no parent layout params and the
        // caller must add it to a container. The component may be null.
        return (BindIdCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bind_idcard, null, false, component);
    }
}

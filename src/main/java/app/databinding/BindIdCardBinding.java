/*
 * Holds the views of a verification form: real-name and ID-number text fields inside an input
 * area, a submit button, a result area with an icon and text, a status line and a tips text. There
 * is no bound data, so the class only supplies view references. Callers obtain an instance through
 * inflate, which inflates the fragment_bind_idcard layout without a parent and casts the result to
 * this class.
 */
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

public abstract class BindIdCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText idCardEt;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final ImageView resultIv;
    @NonNull
    public final EditText realNameEt;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final TextView authStatusTv;
    @NonNull
    public final TextView resultTv;
    @NonNull
    public final TextView tipsLayout;

    protected BindIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText idCardEt, LinearLayout inputLayout, ImageView resultIv, EditText realNameEt
            , LinearLayout resultLayout, Button submitBtn, TextView authStatusTv, TextView resultTv
            , TextView tipsLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idCardEt = idCardEt;
        this.inputLayout = inputLayout;
        this.resultIv = resultIv;
        this.realNameEt = realNameEt;
        this.resultLayout = resultLayout;
        this.submitBtn = submitBtn;
        this.authStatusTv = authStatusTv;
        this.resultTv = resultTv;
        this.tipsLayout = tipsLayout;
    }

    @NonNull
    public static BindIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false means the caller must add the returned root to a
        // hierarchy itself. The cast holds only because the layout is declared for this binding
        // class.
        return (BindIdCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bind_idcard, null, false, component);
    }
}

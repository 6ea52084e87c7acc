/*
 * Abstract base for the saved-account row. It holds the included account-content binding and the
 * delete button, and its static factories inflate or bind login_history_expand_item with the
 * default binding component, returning the concrete binding that layout produces typed as this
 * base.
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
 * login_history_expand_item: one saved account in the account popup
 */
public abstract class LoginHistoryItemBinding extends ViewDataBinding {

    @NonNull
    public final app.databinding.PieceLoginHistoryAccountContentBinding accountInfo;

    @NonNull
    public final android.widget.ImageView deleteButton;

    /**
     * localFieldCount goes straight to ViewDataBinding; the two views arrive already resolved from
     * the subclass and are stored once.
     */
    protected LoginHistoryItemBinding(Object bindingComponent, View root, int localFieldCount, app.databinding.PieceLoginHistoryAccountContentBinding accountInfo, android.widget.ImageView deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.accountInfo = accountInfo;
        this.deleteButton = deleteButton;
    }

    @NonNull
    public static LoginHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null parent with attachToRoot true simply returns an unattached view, as with
        // LayoutInflater.
        return inflateInternal(inflater, R.layout.login_history_expand_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginHistoryItemBinding bind(@NonNull View view) {
        // The result is cast to this type, so the view must be the root of a
        // login_history_expand_item layout.
        return (LoginHistoryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_history_expand_item);
    }
}

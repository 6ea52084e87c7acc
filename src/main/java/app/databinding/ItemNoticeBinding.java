/*
 * Abstract base for item_notice bindings: it holds the notice container and the ViewFlipper that a
 * concrete subclass such as ItemNoticeBinding2 finds and passes up. Its inflate overloads hand the
 * layout to the framework and return the concrete binding typed as this base.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * item_notice
 */
public abstract class ItemNoticeBinding extends ViewDataBinding {
    public final android.widget.LinearLayout noticeContainer;
    public final android.widget.ViewFlipper noticeFlipper;

    /**
     * localFieldCount goes to the framework unchanged; ItemNoticeBinding2 passes 0 because it
     * observes no fields.
     */
    protected ItemNoticeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout noticeContainer, android.widget.ViewFlipper noticeFlipper) {
        super(bindingComponent, root, localFieldCount);
        this.noticeContainer = noticeContainer;
        this.noticeFlipper = noticeFlipper;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

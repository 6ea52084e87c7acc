/*
 * Base data binding for the sort-type dialog, which has three options: hot, updated and score.
 * Each option is a LinearLayout container paired with a CheckableRelativeLayout item. The class
 * declares no bindable variables; the views are reached only through the final fields. inflate
 * forwards to inflateInternal with the default component, which builds the generated subclass from
 * dialog_show_sort_type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.beieryouxi.zqshouyou.R;

/**
 * Base of DialogShowSortTypeBinding (dialog_show_sort_type): the views it binds and the variables it takes.
 */
public abstract class SortDialogBinding extends ViewDataBinding {
    public final android.widget.LinearLayout hotContainer;
    public final com.gh.zqzs.common.widget.CheckableRelativeLayout hotCheckItem;
    public final android.widget.LinearLayout updatedContainer;
    public final com.gh.zqzs.common.widget.CheckableRelativeLayout updatedCheckItem;
    public final android.widget.LinearLayout scoreContainer;
    public final com.gh.zqzs.common.widget.CheckableRelativeLayout scoreCheckItem;

    /**
     * Parameters come as container/item pairs in the order hot, updated, score. A subclass must
     * pass them in that order, or the fields hold the wrong views.
     */
    protected SortDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout hotContainer, com.gh.zqzs.common.widget.CheckableRelativeLayout hotCheckItem, android.widget.LinearLayout updatedContainer, com.gh.zqzs.common.widget.CheckableRelativeLayout updatedCheckItem, android.widget.LinearLayout scoreContainer, com.gh.zqzs.common.widget.CheckableRelativeLayout scoreCheckItem) {
        super(bindingComponent, root, localFieldCount);
        this.hotContainer = hotContainer;
        this.hotCheckItem = hotCheckItem;
        this.updatedContainer = updatedContainer;
        this.updatedCheckItem = updatedCheckItem;
        this.scoreContainer = scoreContainer;
        this.scoreCheckItem = scoreCheckItem;
    }

    @NonNull
    public static SortDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent is given and attachToRoot is false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are forwarded as given. With attachToRoot true, the dialog content
        // is added to root during inflation.
        return inflateInternal(inflater, R.layout.dialog_show_sort_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;

/**
 * item_dorsania: one gift pack of a game (title, brief, expandable content, receive button) bound to a Dorsania.
 */
public abstract class ItemDorsaniaBinding extends ViewDataBinding {
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvBrief;
    public final android.widget.TextView tvDescription;
    public final android.widget.ImageView ivExpand;
    public final android.widget.TextView btnReceive;

    @Bindable
    protected com.gh.zqzs.data.Dorsania mDorsania;

    protected ItemDorsaniaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvBrief, android.widget.TextView tvDescription, android.widget.ImageView ivExpand, android.widget.TextView btnReceive) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvBrief = tvBrief;
        this.tvDescription = tvDescription;
        this.ivExpand = ivExpand;
        this.btnReceive = btnReceive;
    }

    public abstract void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania);

    @Nullable
    public com.gh.zqzs.data.Dorsania getDorsania() {
        return mDorsania;
    }

    @NonNull
    public static ItemDorsaniaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDorsaniaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_dorsania, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

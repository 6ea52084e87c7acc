/*
 * Declares the shared face of the item_time_dorsania binding: the game-name, title and button text
 * views, plus a bindable Dorsania that subclasses must accept through setDorsania. The views come
 * in through the constructor, so a subclass maps them from the layout, and getDorsania just
 * returns the stored field. Inflation with or without a parent goes through the base class's
 * inflateInternal with the default component.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.beieryouxi.zqshouyou.R;

/**
 * item_time_dorsania: a gift pack in the by-time list (game, title, action button) bound to a Dorsania.
 */
public abstract class ItemTimeDorsaniaBinding extends ViewDataBinding {
    public final android.widget.TextView tvGameName;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView button;

    @Bindable
    protected com.gh.zqzs.data.Dorsania mDorsania;

    protected ItemTimeDorsaniaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvGameName, android.widget.TextView tvTitle, android.widget.TextView button) {
        super(bindingComponent, root, localFieldCount);
        this.tvGameName = tvGameName;
        this.tvTitle = tvTitle;
        this.button = button;
    }

    public abstract void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania);

    @Nullable
    public com.gh.zqzs.data.Dorsania getDorsania() {
        return mDorsania;
    }

    @NonNull
    public static ItemTimeDorsaniaBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: the caller adds the root view to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeDorsaniaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_time_dorsania, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the game name and title views of a row and the Dorsania it displays, with setDorsania
 * left to a subclass and getDorsania returning the stored field. inflate hands the layout to the
 * data binding framework, which builds the concrete binding for it.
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
 * item_game_dorsania: a game in the by-game gift list (name, gift title) bound to a Dorsania.
 */
public abstract class ItemGameDorsaniaBinding extends ViewDataBinding {
    public final android.widget.TextView tvGameName;
    public final android.widget.TextView tvTitle;

    @Bindable
    protected com.gh.zqzs.data.Dorsania mDorsania;

    protected ItemGameDorsaniaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView tvGameName, android.widget.TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvGameName = tvGameName;
        this.tvTitle = tvTitle;
    }

    public abstract void setDorsania(@Nullable com.gh.zqzs.data.Dorsania dorsania);

    @Nullable
    public com.gh.zqzs.data.Dorsania getDorsania() {
        return mDorsania;
    }

    @NonNull
    public static ItemGameDorsaniaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDorsaniaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal lets the framework build the binding registered for the
        // item_game_dorsania layout and casts it to this type, so the result is a concrete
        // subclass.
        return inflateInternal(inflater, R.layout.item_game_dorsania, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

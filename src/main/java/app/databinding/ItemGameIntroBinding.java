/*
 * Declares an abstract binding for the game introduction row. It holds the introduction TextView
 * and the mIntroduction value, and leaves setIntroduction to a subclass. Its inflate methods load
 * item_game_introdution, so the binding class the data-binding mapper has for that layout is what
 * gets built and returned.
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
 * The game introduction row of the game detail tab.
 */
public abstract class ItemGameIntroBinding extends ViewDataBinding {
    public final android.widget.TextView introText;
    @Bindable
    protected String mIntroduction;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it; introText comes from the subclass's mapped views.
     */
    protected ItemGameIntroBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView introText) {
        super(bindingComponent, root, localFieldCount);
        this.introText = introText;
    }

    /**
     * Subclasses decide how a new value reaches introText.
     */
    public abstract void setIntroduction(@Nullable String introduction);

    @Nullable
    public String getIntroduction() {
        return mIntroduction;
    }

    @NonNull
    public static ItemGameIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout name is spelled item_game_introdution. The object returned is the binding
        // created for that layout, cast to this type.
        return inflateInternal(inflater, R.layout.item_game_introdution, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

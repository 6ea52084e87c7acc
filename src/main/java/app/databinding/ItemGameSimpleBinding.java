package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.beieryouxi.zqshouyou.R;

/**
 * Binding of item_game_simple: the ItemBinding2 that app/feedback/GameListAdapter casts it to, bound as
 * GameInfoHeaderBinding binds it (icon piece, display name, version suffix).
 */
public class ItemGameSimpleBinding extends GameInfoHeaderBinding {

    public ItemGameSimpleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static ItemGameSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_game_simple, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

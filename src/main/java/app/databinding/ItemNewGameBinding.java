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
 * Binding of item_new_game: the ItemGameBinding that newgame/NewGameListAdapter casts it to (icon piece, name,
 * brief, test time and tag), laid out as item_game and bound as ItemGameBinding2 binds it.
 */
public class ItemNewGameBinding extends ItemGameBinding2 {

    public ItemNewGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static ItemNewGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_new_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the list error piece (piece_list_error of piece_list): the bindings that include it
 * only wrap its root.
 */
public final class PieceErrorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private PieceErrorBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceErrorBinding bind(@NonNull View rootView) {
        return new PieceErrorBinding(rootView);
    }
}

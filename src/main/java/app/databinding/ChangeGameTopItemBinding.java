/*
 * Binds item_change_game_top, whose FrameLayout root holds one required ImageView. inflate creates
 * the views from the layout and passes the root to bind, which finds the image by id or throws;
 * the holder exposes the image and returns the root from getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beieryouxi.zqshouyou.R;

/**
 * Views of item_change_game_top.
 */
public final class ChangeGameTopItemBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.ImageView imageBackground;

    private ChangeGameTopItemBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView imageBackground) {
        this.rootView = rootView;
        this.imageBackground = imageBackground;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeGameTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeGameTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root; the parent, when given, only
        // shapes its layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.item_change_game_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeGameTopItemBinding bind(@NonNull View rootView) {
        // A break leaves id set to the missing view's id, which the exception below names;
        // findChildViewById searches only below rootView.
        int id;
        missingId: {
      id = R.id.image_background;
      android.widget.ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }
      // Requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new ChangeGameTopItemBinding((android.widget.FrameLayout) rootView, imageBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

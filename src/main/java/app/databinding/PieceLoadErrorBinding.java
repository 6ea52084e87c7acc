/*
 * Holds the views of piece_load_error once both the image and the text are confirmed present.
 * inflate creates the view detached, adds it to the parent itself when asked, and hands the root
 * to bind. bind looks up each required id in turn and throws, naming the first one it cannot find.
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
 * Views of piece_load_error.
 */
public final class PieceLoadErrorBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout loadErrorContainer;
    @NonNull
    public final android.widget.ImageView errorImage;
    @NonNull
    public final android.widget.TextView errorText;

    private PieceLoadErrorBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView errorImage, @NonNull android.widget.TextView errorText) {
        this.rootView = rootView;
        // The root doubles as loadErrorContainer, so both fields refer to the same LinearLayout.
        this.loadErrorContainer = rootView;
        this.errorImage = errorImage;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PieceLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PieceLoadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the root itself comes back for bind; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.piece_load_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PieceLoadErrorBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one error path while id still holds
        // the id that failed.
        missingId: {
      id = R.id.error_image;
      android.widget.ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }
      id = R.id.error_text;
      android.widget.TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      // The cast assumes the root is a LinearLayout; any other root throws ClassCastException.
      return new PieceLoadErrorBinding((android.widget.LinearLayout) rootView, errorImage, errorText);
        }
        // Example: if error_text is absent, id still holds R.id.error_text here, and the message
        // ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

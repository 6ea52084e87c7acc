package app.image;

import android.widget.ImageView;

import app.util.ImageLoader;

/** Binding adapters for images: loads the url into the view through ImageLoader (Glide). */
public class ImageBindingAdapters {
    public static void loadImage(ImageView view, String url) {
        ImageLoader.loadImage(view.getContext(), url, view);
    }
}

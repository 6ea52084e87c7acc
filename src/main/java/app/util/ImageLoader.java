/*
 * Wraps Glide requests made through GlideHelper to load images into views. Every method first
 * calls isContextAlive and returns for a null context or a finishing or destroyed Activity, so no
 * request starts for a dead screen. The loaders differ in transform (circle crop, center crop,
 * rounded corners), in placeholder, and in whether the URL first goes through
 * ImageUrlUtils.resolveUrl with the view. preloadImageSize instead decodes a GlideSize and answers
 * through ImageSizeCallback.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gh.zqzs.data.GlideSize;

import app.network.GlideHelper;

public class ImageLoader {
    /**
     * Only an Activity can be judged dead here; any other non-null context, such as the
     * application context, counts as alive.
     */
    public static boolean isContextAlive(Context context){
        if(context == null) return false;
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
    public static void loadImage(Context context, String url, ImageView imageView) {
        if(!isContextAlive(context)) return;
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CircleCrop());
        // An empty URL loads the built-in drawable instead, still circle-cropped.
        if (TextUtils.isEmpty(url)) {
            GlideHelper.with(context)
                    .loadResourceId(com.beieryouxi.zqshouyou.R.drawable.ic_pikaqiu)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            GlideHelper.with(context)
                    .loadString(ImageUrlUtils.resolveUrl(url, imageView))
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * errorResId is applied as the placeholder, so it shows while the request runs. The URL is
     * loaded as given, without resolveUrl.
     */
    public static void loadImageWithError(Context context, String url, ImageView imageView, int errorResId) {
        if(!isContextAlive(context)) return;
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CircleCrop());
        GlideHelper.with(context)
                .loadString(url)
                .apply(requestOptions)
                .placeholder(errorResId)
                .into(imageView);
    }

    public static void loadImageOrHide(Context context, String url, ImageView imageView) {
        // If the context check fails, the method returns before touching visibility. Otherwise an
        // empty URL hides the view, and a non-empty one shows it before the load starts.
        if(!isContextAlive(context)) return;
        if(TextUtils.isEmpty(url)){
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CircleCrop());
        GlideHelper.with(context)
                .loadString(ImageUrlUtils.resolveUrl(url, imageView))
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadImageDirect(Context context, String url, ImageView imageView) {
        if(!isContextAlive(context)) return;
        GlideHelper.with(context)
                .loadString(url)
                .into(imageView);
    }

    /**
     * url must be non-null because isEmpty is called on it. An empty one loads the placeholder
     * resource as the image, center-cropped like a real image.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        if(!isContextAlive(context)) return;
        if (url.isEmpty()) {
            GlideHelper.with(context)
                    .loadResourceId(placeholderResId)
                    .centerCrop()
                    .into(imageView);
        } else {
            GlideHelper.with(context)
                    .loadString(url)
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * With a dead context, onError is called at once on the caller's thread. The result skips the
     * memory cache, while DATA keeps the downloaded source data on disk.
     */
    public static void preloadImageSize(Context context, String url, ImageSizeCallback callback) {
        if(!isContextAlive(context)){
            callback.onError(url);
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        GlideHelper.with(context)
                .as(GlideSize.class)
                .apply(requestOptions)
                .load(url)
                .into(new SimpleTarget<GlideSize>() {
                    @Override
                    public void onResourceReady(GlideSize resource, Transition<? super GlideSize> transition) {
                        callback.onSizeReady(url, resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // super runs first so the base target's failure handling happens before
                        // the callback.
                        super.onLoadFailed(errorDrawable);
                        callback.onError(url);
                    }
                });
    }

    /**
     * Loads with no transform at all; dontAnimate turns off the default animation so the image
     * appears at once.
     */
    public static void loadImageCircle(Context context, String url, ImageView imageView) {
        if(!isContextAlive(context)) return;
        GlideHelper.with(context)
                .loadString(url)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * An empty URL starts no request, so the view keeps whatever it showed.
     */
    public static void loadImageUrlResized(Context context, String url, ImageView imageView) {
        if(!isContextAlive(context)) return;
        if (!TextUtils.isEmpty(url)) {
            loadImageDirect(context, ImageUrlUtils.resolveUrl(url, imageView), imageView);
        }
    }

    public static void loadImageRounded(Context context, String url, ImageView imageView, int radiusPx, int placeholderResId) {
        if(!isContextAlive(context)) return;
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radiusPx));
        GlideHelper.with(context)
                .loadString(url)
                .apply(requestOptions)
                .placeholder(placeholderResId)
                .into(imageView);

    }

    public static void loadBackground(Context context, String url, View view) {
        if(!isContextAlive(context)) return;
        GlideHelper.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Uses the context's resources to wrap the decoded Bitmap as the view's
                        // background.
                        view.setBackground(new BitmapDrawable(context.getResources(), resource));
                    }
                });
    }

    /**
     * Both methods get the URL back, so one callback can tell several requests apart.
     */
    public interface ImageSizeCallback {
        void onSizeReady(String urlString, GlideSize size);

        void onError(String urlString);
    }
}

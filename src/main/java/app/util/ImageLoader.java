package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.gh.zqzs.data.GlideSize;

import app.network.GlideHelper;

public class ImageLoader {
    /**
     * Loading into a destroyed activity makes Glide throw, so such loads are skipped. Non-activity
     * contexts always pass.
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
                .m0(new x2.k_2());
        // An empty URL shows the bundled drawable instead of leaving the view blank.
        if (TextUtils.isEmpty(url)) {
            GlideHelper.with(context)
                    .G(com.beieryouxi.zqshouyou.R.drawable.ic_pikaqiu)
                    .a(requestOptions)
                    .z0(imageView);
        } else {
            GlideHelper.with(context)
                    .H(ImageUrlUtils.resolveUrl(url, imageView))
                    .a(requestOptions)
                    .z0(imageView);
        }
    }

    /**
     * The URL goes to Glide as given, without ImageUrlUtils.resolveUrl.
     */
    public static void loadImageWithError(Context context, String url, ImageView imageView, int errorResId) {
        if(!isContextAlive(context)) return;
        RequestOptions requestOptions = new RequestOptions()
                .m0(new x2.k_2());
        GlideHelper.with(context)
                .H(url)
                .a(requestOptions)
                .Y(errorResId)
                .z0(imageView);
    }

    public static void loadImageOrHide(Context context, String url, ImageView imageView) {
        if(!isContextAlive(context)) return;
        if(TextUtils.isEmpty(url)){
            imageView.setVisibility(View.GONE);
            return;
        }
        // Restores visibility in case an earlier empty URL hid this view.
        imageView.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions()
                .m0(new x2.k_2());
        GlideHelper.with(context)
                .H(ImageUrlUtils.resolveUrl(url, imageView))
                .a(requestOptions)
                .z0(imageView);
    }

    public static void loadImageDirect(Context context, String url, ImageView imageView) {
        if(!isContextAlive(context)) return;
        GlideHelper.with(context)
                .H(url)
                .z0(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        if(!isContextAlive(context)) return;
        // A null url throws here. An empty one loads the placeholder resource as the image itself.
        if (url.isEmpty()) {
            GlideHelper.with(context)
                    .G(placeholderResId)
                    .L0()
                    .z0(imageView);
        } else {
            GlideHelper.with(context)
                    .H(url)
                    .L0()
                    .z0(imageView);
        }
    }

    public static void preloadImageSize(Context context, String url, ImageSizeCallback callback) {
        // Reports the error synchronously with the same URL. Otherwise the callback arrives later
        // from Glide.
        if(!isContextAlive(context)){
            callback.onError(url);
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .h0(true)
                .h(q2.j_2.c);
        GlideHelper.with(context)
                .c(GlideSize.class)
                .a(requestOptions)
                .D0(url)
                .w0(new g3.g_2<GlideSize>() {
                    @Override
                    public void g(GlideSize resource, h3.d_2<? super GlideSize> transition) {
                        callback.onSizeReady(url, resource);
                    }

                    @Override
                    public void d(Drawable errorDrawable) {
                        // The super call runs before the callback.
                        super.d(errorDrawable);
                        callback.onError(url);
                    }
                });
    }

    public static void loadImageCircle(Context context, String url, ImageView imageView) {
        if(!isContextAlive(context)) return;
        GlideHelper.with(context)
                .H(url)
                .R0()
                .z0(imageView);
    }

    public static void loadImageUrlResized(Context context, String url, ImageView imageView) {
        if(!isContextAlive(context)) return;
        // An empty URL leaves the view's current image untouched.
        if (!TextUtils.isEmpty(url)) {
            loadImageDirect(context, ImageUrlUtils.resolveUrl(url, imageView), imageView);
        }
    }

    public static void loadImageRounded(Context context, String url, ImageView imageView, int radiusDp, int placeholderResId) {
        if(!isContextAlive(context)) return;
        RequestOptions requestOptions = new RequestOptions()
                .m0(new x2.i_2(), new x2.z_2(radiusDp));
        GlideHelper.with(context)
                .H(url)
                .a(requestOptions)
                .Y(placeholderResId)
                .z0(imageView);

    }

    /**
     * Only a successful load sets the background. On failure the view keeps its old one.
     */
    public static void loadBackground(Context context, String url, View view) {
        if(!isContextAlive(context)) return;
        GlideHelper.with(context)
                .h()
                .D0(url)
                .w0(new g3.g_2<Bitmap>() {
                    @Override
                    public void g(Bitmap resource, h3.d_2<? super Bitmap> transition) {
                        view.setBackground(new BitmapDrawable(context.getResources(), resource));
                    }
                });
    }

    public interface ImageSizeCallback {
        void onSizeReady(String urlString, GlideSize size);

        void onError(String urlString);
    }
}

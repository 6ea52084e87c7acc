/*
 * Glide request manager whose requests are built as AppRequestBuilder and whose default options
 * are held as AppRequestOptions. as() is the factory behind asBitmap(), asDrawable() and the load
 * methods, which lets their casts succeed. setRequestOptions wraps any plain RequestOptions so the
 * stored options always have the app type.
 */
package app.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    /**
     * Takes the same lifecycle and tree node the superclass needs to pause and resume its
     * requests.
     */
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder made here is an AppRequestBuilder. The casts in asBitmap(), asDrawable() and the load
        // methods succeed only if the superclass builds through as().
        return new AppRequestBuilder<ResourceType>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    /**
     * Named differently from load(Integer) so the return can be narrowed without overriding; the
     * string and byte variants below do the same.
     */
    public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    public AppRequestBuilder<Drawable> loadBytes(byte[] bytes) {
        return (AppRequestBuilder) super.load(bytes);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // An AppRequestOptions is stored as given; any other RequestOptions is copied into a new
        // AppRequestOptions by apply, so a plain options object with a placeholder and a size ends
        // up as an AppRequestOptions with that same placeholder and size.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions((new AppRequestOptions()).apply(options));
        }
    }
}

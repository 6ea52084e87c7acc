/*
 * Returns Glide's request manager for an Activity or Context, cast to AppRequestManager; the cast
 * succeeds only when Glide is set up to build AppRequestManager instances.
 */
package app.network;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static AppRequestManager with(Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

}

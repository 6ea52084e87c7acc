/*
 * These tests load images from StubServer's base URL through ImageLoader under Robolectric. The
 * first confirms that GlideHelper returns an AppRequestManager, then expects the drawable to land
 * on the view after exactly one GET. The second expects the size passed to the preload callback.
 * Glide finishes on the main looper, so both tests poll with await, which idles that looper
 * between sleeps.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.gh.zqzs.data.GlideSize;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.network.AppRequestManager;
import app.network.GlideHelper;
import stubserver.StubServer;

/** Images load through Glide's AppRequestManager from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private static StubServer server;
    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds in all, and idles the main
     * looper each round so Glide's posted callbacks can run. On timeout it returns quietly and
     * leaves the failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anImageUrlEndsAsTheViewsDrawable() throws InterruptedException {
        assertTrue(GlideHelper.with(context) instanceof AppRequestManager);
        ImageView view = new ImageView(context);
        // The fixed 48 by 48 layout params give the view a size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 48));

        ImageLoader.loadImage(context, server.baseUrl() + "img/icon_g1.png", view);
        await(() -> view.getDrawable() != null);

        assertNotNull(view.getDrawable());
        // Exactly one GET must reach the server for the icon.
        assertEquals(1, server.requests("GET", "img/icon_g1.png").size());
    }

    @Test
    public void preloadingReportsTheImagesSize() throws InterruptedException {
        // A one-element array serves as a mutable holder, because the anonymous callback can
        // capture only effectively final locals.
        GlideSize[] size = new GlideSize[1];
        ImageLoader.preloadImageSize(context, server.baseUrl() + "img/shot_g1_1.png", new ImageLoader.ImageSizeCallback() {
            @Override
            public void onSizeReady(String urlString, GlideSize s) {
                size[0] = s;
            }

            @Override
            public void onError(String urlString) {
            }
        });
        await(() -> size[0] != null);

        assertEquals(new GlideSize(1, 1), size[0]);
    }
}

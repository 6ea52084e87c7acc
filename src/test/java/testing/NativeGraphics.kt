package testing

import android.graphics.Bitmap
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.nio.ByteBuffer

/**
 * Sets up Robolectric's native graphics on the main thread before each test's app starts. The native runtime looks up
 * its JNI constants (java.io.FileDescriptor, the java.nio buffers) on their first use and keeps the calling thread's
 * JNIEnv in one global while it does: when two threads make that first use at once (image decoding on Glide's or Rx's
 * worker threads), the second one's env replaces the first one's halfway and the JVM aborts with "JniConstants: Class
 * not found: java/nio/...Buffer". A first use here, on the main thread before any worker runs, does it once for the JVM.
 * Registered in META-INF/services; Robolectric calls it before it loads the native runtime itself, hence the load here.
 */
class NativeGraphics : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) return
        DefaultNativeRuntimeLoader.injectAndLoad()
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
    }
}

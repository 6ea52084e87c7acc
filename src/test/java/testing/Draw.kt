package testing

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Draws a window once, as a device draws its first frame, so that a screen that throws when drawn fails its test,
 * and writes the picture to target/screens/NAME.png (the system property app.screenshots) to be looked at.
 */
object Draw {
    fun screen(name: String, activity: Activity) = screen(name, activity.window.decorView)

    fun screen(name: String, dialog: Dialog) = screen(name, dialog.window!!.decorView)

    fun screen(name: String, root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val dir = File(System.getProperty("app.screenshots", "target/screens")).apply { mkdirs() }
        FileOutputStream(File(dir, "$name.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

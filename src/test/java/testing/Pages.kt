package testing

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf

/**
 * What a test opened ends with it. Its pages' loads answer on background threads; one that lands after the test would
 * lay out the old page while the next test's application is still being made.
 */
object Pages {
    /** Pauses, stops and destroys each page still open, as leaving it does, then takes every window (dialogs too) off the screen. */
    fun closeAll() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        Stage.values().filter { it != Stage.PRE_ON_CREATE && it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.forEach {
            val stage = monitor.getLifecycleStageOf(it)
            if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(it)
            if (stage != Stage.CREATED && stage != Stage.STOPPED) instrumentation.callActivityOnStop(it)
            instrumentation.callActivityOnDestroy(it)
        }
        WindowManagerGlobal.getInstance().closeAll(null, null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

package testing

import android.view.WindowManagerGlobal
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import stubserver.StubServer

/**
 * What a test opened ends with it. Its pages' loads answer on background threads; one that lands after the test would
 * run on the old page while the next test's application is still being made.
 */
object Pages {
    /**
     * Lets the pages' loads answer here while the pages are still open (no new request to [server] for 300 ms), then
     * pauses, stops and destroys each page still open, as leaving it does, and takes every window (dialogs too) off the
     * screen, so that a timer or load of theirs that still lands lays nothing out.
     */
    fun closeAll(server: StubServer) {
        var seen = -1
        Wait.idleUntil("the pages' loads to settle") { Thread.sleep(300); server.requests().size.let { n -> (n == seen).also { seen = n } } }
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        Stage.values().filter { it != Stage.PRE_ON_CREATE && it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.forEach {
            val stage = monitor.getLifecycleStageOf(it)
            if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(it)
            if (stage != Stage.CREATED && stage != Stage.STOPPED) instrumentation.callActivityOnStop(it)
            instrumentation.callActivityOnDestroy(it)
        }
        WindowManagerGlobal.getInstance().run { windowViews.toList().forEach { removeView(it, true) } }
    }
}

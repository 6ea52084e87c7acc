/*
 * Forwards create, resume and destroy events to ActivityStack and keeps a process-wide count of
 * started activities that other code can read but not change.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity.ActivityStack

/** Keeps ActivityStack up to date and counts the started activities (the app is in the foreground while any is). */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private val stack = ActivityStack.getInstance()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = stack.onActivityCreated(activity, savedInstanceState)

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) = stack.onActivityResumed(activity)

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count at 0 when a stop arrives with no counted start, for example an
        // activity started before this tracker was registered.
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = stack.onActivityDestroyed(activity)

    companion object {
        var startedCount = 0
            private set
    }
}

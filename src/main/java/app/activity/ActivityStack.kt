package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's live activities in the order they were created; the last one is on top. It fills as an
 * Application.ActivityLifecycleCallbacks (registered by the application).
 */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    /** The top activity, or null when none is alive. */
    val currentActivity: Activity? get() = activities.lastOrNull()

    val topActivity: Activity get() = currentActivity()

    fun currentActivity(): Activity = activities.last()

    fun topActivity(): Activity = currentActivity()

    fun finishAll() {
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // a resumed activity is on top, e.g. after a singleTask activity is brought forward
        if (activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = ActivityStack()

        @JvmStatic
        fun getInstance(): ActivityStack = instance

        /** Finishes the activities opened after [activity] (left above it in the stack). */
        @JvmStatic
        fun finishAll(activity: Activity) {
            val index = instance.activities.indexOf(activity)
            if (index >= 0) instance.activities.drop(index + 1).forEach { it.finish() }
        }
    }
}

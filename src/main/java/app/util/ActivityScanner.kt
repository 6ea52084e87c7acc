/*
 * Collects this app's activities in two separate ways. getActivities follows private framework
 * fields by reflection, from the Application through its loaded-package object and the activity
 * thread to the activity-record map, and takes each record's activity. getTopActivityName instead
 * asks ActivityManager for running tasks and returns the base activity class of the first task
 * whose package matches this app. The two methods share no state.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.gh.zqzs.App

object ActivityScanner {

    // Reads the activity records of the ActivityThread through reflection
    fun getActivities(application: Application): List<Activity> {
        val list = mutableListOf<Activity>()

        try {
            // Any missing field or failed access throws into the catch below, so the caller gets a
            // partial or empty list rather than an exception.
            val mLoadedApkField = Application::class.java.getDeclaredField("mLoadedApk")
            mLoadedApkField.isAccessible = true
            val mLoadedApk = mLoadedApkField.get(application)

            val mActivityThreadField = mLoadedApk.javaClass.getDeclaredField("mActivityThread")
            mActivityThreadField.isAccessible = true
            val mActivityThread = mActivityThreadField.get(mLoadedApk)

            val mActivitiesField = mActivityThread.javaClass.getDeclaredField("mActivities")
            mActivitiesField.isAccessible = true
            val mActivities = mActivitiesField.get(mActivityThread)
            if (mActivities is Map<*, *>) {
                for (entry in mActivities.entries) {
                    val value = entry.value
                    val clazz: Class<*> = value?.javaClass ?: Activity::class.java
                    val activityField = clazz.getDeclaredField("activity")
                    activityField.isAccessible = true
                    val activity = activityField[value] as Activity
                    list.add(activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return list
    }

    fun getTopActivityName(): String? {
        val am = App.app.getSystemService(Context.ACTIVITY_SERVICE)
        if (am is ActivityManager) {
            // Only the first 100 tasks are scanned; on recent platforms getRunningTasks may list
            // just the caller's own tasks.
            for (task in am.getRunningTasks(100)) {
                if (task.baseActivity.packageName == App.app.packageName) {
                    return task.baseActivity.className
                }
            }
        }

        return null
    }
}

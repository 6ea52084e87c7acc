package analytics

import android.content.Context

/** An analytics SDK the app reports to; TeaHelper is the app's. */
interface AnalyticsProvider {
    fun initTea(context: Context, channel: String)

    fun getTeaChannel(context: Context): String
}

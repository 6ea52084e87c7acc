package com.gh.zqzs

import analytics.AnalyticsProvider
import android.content.Context
import androidx.annotation.Keep
import app.util.LogUtil
import d4.a_2

@Keep
object TeaHelper : AnalyticsProvider {

    override fun initTea(context: Context, channel: String) {
        l3.o_2("YOUR_APP_ID", channel).apply {
            y0(0)
            t0("exampleapp01")
            u0(true)
        }.let { l3.a_2.c(context, it) }

        // Overwrites App.oaid, the same field set by App's OAID fetch. A null value is stored as
        // an empty string.
        l3.a_2.f { eventV3 ->
            App.oaid = eventV3.a ?: ""
            LogUtil.logDebug("OAID = ${eventV3.a}")
        }


        u3.a_2.b("wechat", true)
        u3.a_2.a(
            "gift",
            "flower",
            "008",
            1,
            "wechat",
            "¥",
            true,
            1
        )

    }

    override fun getTeaChannel(context: Context): String {
        return a_2.e(context)
    }


}

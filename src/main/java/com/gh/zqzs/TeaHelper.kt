/*
 * Analytics provider built on the AppLog SDK. initTea configures and starts AppLog for the given
 * channel, has its OAID observer write into App.oaid, and then reports a register event and a
 * purchase event with fixed arguments. getTeaChannel reads the channel through HumeSDK. @Keep
 * stops the shrinker from removing or renaming the object.
 */
package com.gh.zqzs

import analytics.AnalyticsProvider
import android.content.Context
import androidx.annotation.Keep
import app.util.LogUtil
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.applog.game.GameReportHelper
import com.bytedance.hume.readapk.HumeSDK

@Keep
object TeaHelper : AnalyticsProvider {

    override fun initTea(context: Context, channel: String) {
        InitConfig("YOUR_APP_ID", channel).apply {
            setUriConfig(0)
            setAppName("exampleapp01")
            setEnablePlay(true)
        }.let { AppLog.init(context, it) }

        // Writes to the same App.oaid that App.onOaidLoaded sets, so whichever callback runs last
        // wins.
        AppLog.setOaidObserver { oaid ->
            App.oaid = oaid.id ?: ""
            LogUtil.logDebug("OAID = ${oaid.id}")
        }


        GameReportHelper.onEventRegister("wechat", true)
        GameReportHelper.onEventPurchase(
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
        return HumeSDK.getChannel(context)
    }


}

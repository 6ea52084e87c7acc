/*
 * Loads the overall server list page by page for one list type and turns each server time into a
 * relative-time label. type picks both the query type and the time filter. mapItems stamps every
 * loaded item with a fixed section and with the label from formatRelativeTime. For the openSoon
 * type a login success triggers a refresh, and both the initial load and a refresh also request
 * the server float icon.
 */
package app.vellevan

import android.app.Application
import app.model2.GameServer
import app.list.BaseListViewModel
import app.network.ApiClient
import com.gh.zqzs.App
import com.zhiqu.sdk.util.TimeUtils
import app.event.EventBus
import app.event.EventMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import app.data2.DownloadController
import io.reactivex.Single

/**
 * Page size 20, the same size passed to getVellevanList.
 */
class VellevanListViewModel(application: Application) : BaseListViewModel<GameServer, GameServer>(application, 20) {
    var type = "opening"
    val repository = DownloadController(application, App.app.appComponent)

    private fun getTimeFilter(): String {
        // hasOpen sends time:-1. Every other type, including the default opening, sends time:1.
        return if ("hasOpen" == type) "time:-1" else "time:1"
    }

    private fun refreshIfOpenSoon() {
        if ("openSoon" == type) {
            refresh2()
        }
    }

    init {
        // Every login success reaches refreshIfOpenSoon, which ignores it unless type is openSoon.
        disposables.add(EventBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS,
                EventMessage::class.java).subscribe { refreshIfOpenSoon() })
    }

    override fun loadInitial() {
        super.loadInitial()
        getFloatIcon("server")
    }

    override fun refresh2() {
        super.refresh2()
        getFloatIcon("server")
    }

    override fun loadPage(page: Int): Single<List<GameServer>> {
        return ApiClient.appApi.getAllGamesServers(type, getTimeFilter(), page, 20)
    }

    override fun mapItems(listData: List<GameServer>): List<GameServer> {
        // Items are changed in place, and the same list is returned.
        for (n in listData) {
            n.section = "总开服表页"
            n.relativeTime = formatRelativeTime(n.time)
        }
        return listData
    }

    // both timestamps are in seconds
    fun formatRelativeTime(time: Long): String {
        // A positive gap means the time is in the past. Example: with now 10000, time 9970 gives a
        // gap of 30 and minute 0, so 刚刚; time 10300 gives a gap of -300, minute 5 and hour 0, so
        // 5分钟后.
        val gapTime: Long = TimeUtils.getTime() - time
        val isPast = gapTime > 0
        val deltaTime: Long = abs(gapTime)
        val minute: Int = (deltaTime / 60).toInt()
        val hour = minute / 60

        var relativeTime = ""

        // A gap of 0 skips both of the first branches and on the same day ends as "0小时后".
        if (minute == 0 && deltaTime in 1..59) {
            relativeTime = if (isPast) "刚刚" else "一分钟内"
        } else if (hour == 0 && minute in 1..59) {
            relativeTime = "${minute}分钟" + if (isPast) "前" else "后"
        } else {
            // Gaps of an hour or more compare calendar days. Each timestamp is formatted to its
            // local date and parsed back to that day's midnight, and the millisecond difference
            // picks the label. A past gap of 7200 on the same day gives 2小时前. Days other than
            // yesterday, today, tomorrow and the day after tomorrow return the empty string.
            val currentDate: Date = Date(TimeUtils.getTime() * 1000)
            val targetDate: Date = Date(time * 1000)
            val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            val currentDay: String = format.format(currentDate)
            val targetDay: String = format.format(targetDate)
            val currentDayStart = format.parse(currentDay)
            val targetDayStart = format.parse(targetDay)
            val delta: Long = currentDayStart.time - targetDayStart.time
            if (delta == 0L) {
                relativeTime = hour.toString()
                if (isPast) relativeTime += "小时前" else relativeTime += "小时后"
            } else if (delta == 86400000L) {
                relativeTime = "昨天"
            } else if (delta == -86400000L) {
                relativeTime = "明天"
            } else if (delta == -86400000L * 2) {
                relativeTime = "后天"
            }
        }

        return relativeTime
    }
}

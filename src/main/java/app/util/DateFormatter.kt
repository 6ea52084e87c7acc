/*
 * Turns second- or millisecond-based timestamps into display strings and computes day and month
 * boundaries. Most helpers pass input through normalizeToMillis, which treats 10-digit values as
 * seconds, and format or build calendars in GMT+8. formatChatTime, formatServerTime,
 * parseDateToSeconds and isSameDay use the device default zone instead, and formatChatTime and
 * formatServerTime expect milliseconds. Each call builds its own SimpleDateFormat or Calendar, so
 * no formatter state is shared between calls.
 */
package app.util

import com.beieryouxi.zqshouyou.R
import com.zhiqu.sdk.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.log10

object DateFormatter {

    /**
     * 格式化为XX分钟前、X小时前、X天前
     * 7天以内
     */
    fun formatRelativeTime(timeSeconds: Long): String {
        val currentTime = TimeUtils.getTime()
        val timeDifference = currentTime - timeSeconds
        var format = ""
        // The difference is treated as seconds. For example, 7200 gives minuteDiff 120, hourDiff 2
        // and dayDiff 0, so the result is "2小时前". Any difference of 60 or less, including a
        // negative one, gives "刚刚".
        if (timeDifference > 60) {
            val minuteDiff = (timeDifference / 60).toInt()
            val hourDiff = minuteDiff / 60
            val dayDiff = hourDiff / 24
            val monthDiff = dayDiff / 30
            var firstTimeString = ""
            if (dayDiff > 7) {
                firstTimeString = formatWithPattern(currentTime, "yyyy-MM-dd")
                format = formatWithPattern(timeSeconds, "yyyy-MM-dd")

            }
            // Buckets are checked from the smallest unit up, so 61 to 119 seconds yields "1分钟前".
            // Because monthDiff is dayDiff / 30, a dayDiff of 1..7 always has monthDiff 0.
            if (hourDiff == 0 && minuteDiff in 1..59) {
                format = minuteDiff.toString() + "分钟前"
            } else if (dayDiff == 0 && hourDiff in 1..23) {
                format = hourDiff.toString() + "小时前"
            } else if (monthDiff == 0 && dayDiff in 1..7) {
                format = dayDiff.toString() + "天前"
            } else if (dayDiff > 7) {
                val firstTime =
                    firstTimeString.split("-")
                val aimTime =
                    format.split("-")
                // 同一年
                if (firstTime[0] == aimTime[0]) {
                    format = aimTime[1] + "-" + aimTime[2]
                }
            }
        } else {
            format = "刚刚"
        }
        return format
    }

    /**
     * 格式化时间
     */
    fun formatWithPattern(timeMills: Long, format: String): String {
        // Both seconds and milliseconds are accepted because the value is normalized first. The
        // pattern is applied in GMT+8 whatever the device zone is.
        val date = Date(normalizeToMillis(timeMills))
        val simpleDateFormat = SimpleDateFormat(format)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
        return simpleDateFormat.format(date)
    }

    /**
     * 格式化为“yyyy-MM-dd”形式
     * 输入时间戳（毫秒）
     */
    fun formatDay(timeMills: Long): String {
        return formatWithPattern(timeMills,"yyyy-MM-dd")
    }

    /**
     * 格式化为“yyyy-MM-dd HH:mm”
     * 输入时间戳（毫秒）
     */
    fun formatMinute(timeMills: Long): String {
        return formatWithPattern(timeMills,"yyyy-MM-dd HH:mm")
    }

    /**
     * 格式化为“yyyy.MM.dd HH:mm”
     * 输入时间戳（毫秒）
     */
    fun formatDotMinute(timeMills: Long): String {
        return formatWithPattern(timeMills,"yyyy.MM.dd HH:mm")
    }



    /**
     * 根据输入的年和月得到一个秒级时间戳下一个月的月初
     */
    fun startOfNextMonth(year: Int, month: Int): Long {
        var nextYear: Int = year
        // December rolls over to month 1 of the next year. Any other month just adds one.
        var nextMonth = if (month == 12) {
            nextYear++
            1
        } else {
            month + 1
        }

        // Only day, hour, minute and second are reset. The millisecond field keeps its
        // current-time value, and dividing by 1000 drops it from the returned seconds.
        val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        instance[Calendar.YEAR] = nextYear
        instance[Calendar.MONTH] =  nextMonth
        instance[Calendar.DAY_OF_MONTH] = 1
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        return instance.timeInMillis / 1000
    }

    /**
     * 根据输入的年和月得到一个秒级时间戳当月的月初
     */
    fun startOfMonth(year: Int, month: Int): Long {
        val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        instance[Calendar.YEAR] = year
        instance[Calendar.MONTH] = month
        instance[Calendar.DAY_OF_MONTH] = 1
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        return instance.timeInMillis / 1000
    }

    /**
     * 从yyyy-MM-dd获取时间戳
     */
    fun parseDateToSeconds(year: String, month: String, day: String): String {
        val date = "$year-$month-$day"
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The string is parsed in the device default zone and returned as decimal seconds. Input
        // that parse cannot read throws ParseException.
        return (dateFormat.parse(date).time / 1000).toString()
    }

    /**
     * 格式化为“今天/昨天/明天 HH:mm”或“MM月dd日  HH:mm”
     */
    fun formatChatTime(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        val nowDate = dateFormat.format(Date(System.currentTimeMillis()))
        val aimDate = dateFormat.format(Date(timestamp))

        // Both dates are cut to day precision and parsed back, so this is the gap between two
        // local midnights. 0 means today, 86400000 yesterday and -86400000 tomorrow; any other gap
        // falls through to the month-day form.
        val dateDifference = dateFormat.parse(nowDate).time - dateFormat.parse(aimDate).time

        return when {
            dateDifference == 0L -> {
                "今天\t\t" + SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(Date(timestamp))
            }

            dateDifference == 86400000L -> {
                "昨天\t\t" + SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(Date(timestamp))
            }

            dateDifference == -86400000L -> {
                "明天\t\t" + SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(Date(timestamp))
            }

            else -> {
                SimpleDateFormat("MM月dd日  HH:mm", Locale.getDefault()).format(Date(timestamp))
            }
        }
    }

    //将秒级或毫秒级时间戳统一转化为毫秒
    fun normalizeToMillis(timestamp: Long): Long {
        // A value with 10 integer digits is taken as seconds. For example, 1234567890 has a log10
        // of about 9.09, and adding one truncates to 10, so it becomes 1234567890000. Other
        // lengths, such as 13-digit milliseconds, and zero or negative values are returned
        // unchanged.
        if ((log10(timestamp.toDouble()) + 1).toInt() == 10) return timestamp * 1000L
        return timestamp
    }


    /**
     * 格式化开服时间
     * 输入：时间戳（毫秒）
     */
    fun formatServerTime(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        val nowDate = dateFormat.format(Date(System.currentTimeMillis()))
        val aimDate = dateFormat.format(Date(timestamp))

        // Uses the same midnight comparison as formatChatTime. Today gets the new-server label,
        // yesterday and tomorrow get the open-server label, and other days show only the date and
        // time.
        val dateDifference = dateFormat.parse(nowDate).time - dateFormat.parse(aimDate).time

        return when {
            dateDifference == 0L -> {
                SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(Date(timestamp)) + " " + getAppString(R.string.new_server)
            }

            dateDifference == 86400000L -> {
                "昨天 " + SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(Date(timestamp)) + " " + getAppString(R.string.open_server)
            }

            dateDifference == -86400000L -> {
                "明天 " + SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(Date(timestamp)) + " " + getAppString(R.string.open_server)
            }

            else -> {
                SimpleDateFormat("MM月dd日  HH:mm", Locale.getDefault()).format(Date(timestamp))
            }
        }
    }

    /**
     * 获取毫秒级时间戳当天的0点时间戳
     */
    fun startOfDay(timestamp: Long): Long {
        val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        // Normalizing first lets this accept seconds, but the result is always milliseconds at
        // GMT+8 midnight.
        instance.timeInMillis = normalizeToMillis(timestamp)
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        instance[Calendar.MILLISECOND] = 0
        return instance.timeInMillis
    }

    /**
     * 判断两个时间戳是否是在同一天内，不管是秒还是毫秒级的
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val date1 = Date(normalizeToMillis(timestamp1))
        val date2 = Date(normalizeToMillis(timestamp2))

        // These calendars use the device default zone, so the two instants are compared by local
        // year and day-of-year, not by the GMT+8 day used elsewhere.
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()

        calendar1.time = date1
        calendar2.time = date2

        val year1 = calendar1[Calendar.YEAR]
        val year2 = calendar2[Calendar.YEAR]

        val dayOfYear1 = calendar1[Calendar.DAY_OF_YEAR]
        val dayOfYear2 = calendar2[Calendar.DAY_OF_YEAR]

        return year1 == year2 && dayOfYear1 == dayOfYear2
    }
}

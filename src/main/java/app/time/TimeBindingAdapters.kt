package app.time

import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Binding adapters for times: the server sends seconds, shown in GMT+8 like the app's other dates. */
class TimeBindingAdapters {
    companion object {
        /** e.g. 0 shows "1970-01-01 08:00". */
        fun setTime(view: TextView, time: Long) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            view.text = format.format(Date(time * 1000L))
        }
    }
}

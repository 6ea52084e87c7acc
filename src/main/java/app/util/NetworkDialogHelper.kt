/*
 * Checks network availability and, on a non-WiFi connection, asks the user through a dialog
 * whether to proceed, reporting the choice through a Callback. The dialog is only shown when the
 * "network" preference is true; otherwise the callback gets false straight away. It also formats
 * an elapsed time span as Chinese hour, minute and second text.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.beieryouxi.zqshouyou.R

/**
 * 获取网络状态提示对话框
 */
object NetworkDialogHelper {

    fun checkNetwork(context: Context, callBack: Callback) {
        when {
            // With no network only a toast is shown and the callback is never invoked.
            !NetworkUtils.isNetworkAvailable(context) -> ToastUtils.showShort("无网络可用")
            !NetworkUtils.isWifi(context) -> {
                // The "network" preference defaults to false, so the dialog appears only after it
                // has been set to true.
                if (PrefsUtils.getBooleanWithDefault("network", false)) {
                    @SuppressLint("InflateParams")
                    val view = LayoutInflater.from(context).inflate(R.layout.dialog_no_wifi, null)
                    val builder = AlertDialog.Builder(context)
                        .setView(view)
                    val noWiFiDialog = builder.create()

                    val ensure = view.findViewById<TextView>(R.id.btn_ensure)
                    val cancel = view.findViewById<TextView>(R.id.btn_cancel)

                    // Confirming reports true and cancelling reports false, each followed by
                    // dismissing the dialog.
                    ensure.setOnClickListener {
                        callBack.onResult(true)
                        noWiFiDialog.dismiss()
                    }
                    cancel.setOnClickListener {
                        callBack.onResult(false)
                        noWiFiDialog.dismiss()
                    }
                    noWiFiDialog.show()
                } else {
                    callBack.onResult(false)
                }
            }
            else -> {
                // On WiFi the result is false, the same as when no dialog is wanted.
                callBack.onResult(false)
            }
        }
    }

    fun interface Callback {
        fun onResult(value: Boolean)
    }


    /**
     * Divides the elapsed span by minTimeMil to get seconds; for example, a span of 3725000 with
     * minTimeMil 1000 gives 3725 seconds, which is 1 hour, 2 minutes and 5 seconds, producing
     * "1时2分5秒".
     */
    fun formatDuration(endTime: Long, startTime: Long, minTimeMil: Long): String {
        var time = endTime - startTime
        var tip = ""
        if (minTimeMil != 0L) {
            time /= minTimeMil

            val hours = (time / 3600).toInt()
            val minutes = ((time - hours * 3600) / 60).toInt()
            val seconds = (time - hours * 3600 - minutes * 60).toInt()

            // Leading zero units are dropped, so 65 seconds yields "1分5秒" and 5 seconds yields
            // "5秒".
            tip = if (hours != 0) {
                "$hours${"时"}$minutes${"分"}$seconds${"秒"}";
            } else if (minutes != 0) {
                "$minutes${"分"}$seconds${"秒"}";
            } else {
                "$seconds${"秒"}";
            }
        } else {
            // A zero unit skips the division entirely and returns the fixed "0分0秒".
            tip = "0${"分"}0${"秒"}";
        }
        return tip
    }
}

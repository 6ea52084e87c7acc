/*
 * Drives the countdown on a get-code button. Each timer tick moves to the main thread, decrements
 * the shared counter and shows the seconds left. At zero it cancels the fragment's timer and
 * restores the button's background, colour, label and clicks.
 */
package com.gh.zqzs.view.discover.recover

import android.widget.Button
import androidx.core.content.ContextCompat
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import kotlin.jvm.internal.Ref
import app.executor.AppExecutors
import java.util.TimerTask

class CountDownTask(
    private val countDownTime: Ref.IntRef,
    private val fragment: AccountRecoverFragment,
    private val button: Button
) : TimerTask() {
    override fun run() {
        AppExecutors.getInstance().mainThread().execute {
            countDown(countDownTime, fragment, button)
        }
    }

    private fun countDown(
        countDownTime: Ref.IntRef,
        fragment: AccountRecoverFragment,
        bt: Button
    ) {
        // The decrement happens before the check. Starting from 60, the first tick shows 59 and
        // the sixtieth tick resets the button.
        if (--countDownTime.element != 0) {
            bt.text = "剩余" + countDownTime.element + "s"
        } else {
            fragment.timer.cancel()
            bt.background = ContextCompat.getDrawable(App.app, R.drawable.selector_get_code_bt)
            bt.setTextColor(ContextCompat.getColor(App.app, R.color.colorWhite))
            bt.text = "重新获取"
            bt.isClickable = true
        }
    }
}

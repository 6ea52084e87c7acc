package login

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * One-click login by the phone number, through the carrier gateway SDK. tokenState holds whether it
 * is available: null while unknown, then true or false. Without the gateway SDK it is false.
 */
object OneClickLogin {
    val instance get() = this

    val tokenState = MutableLiveData<Boolean?>(false)

    /** Starts only while tokenState is true, which it never is without the gateway SDK. */
    fun startOneClickLogin(activity: Activity) {
    }
}

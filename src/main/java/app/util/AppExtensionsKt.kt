/*
 * Collects app-wide Kotlin helpers: navigation through IntentRouter with PageCallback handlers
 * that start the built Intent from a Fragment or Context, JSON request bodies for OkHttp, touch
 * and animation listeners for views, dp-to-pixel and file-size formatting, and accessors for the
 * App singleton and its API service. Most functions are stateless wrappers, and the shared state
 * they reach is App.app, ApiClient and SessionManager. The navigation helpers leave the router's
 * handlePage callback empty, so only the handleIntent path starts anything.
 */
@file:JvmName("AppExtensionsKt")

package app.util

import account.session.SessionManager
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.ApiClient
import app.network.ApiService
import lifecycle.AppComponent
import com.airbnb.lottie.LottieAnimationView
import com.gh.zqzs.App
import com.gh.zqzs.common.widget.LoginWindow
import com.ipaynow.plugin.api.IpaynowPlugin
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * Routes through IntentRouter and starts the resulting Intent with the fragment's own
 * startActivityForResult, so the result comes back to this fragment and not to its host activity;
 * requireContext() throws if the fragment is not attached.
 */
fun Fragment.startForResultFromFragment(intentType: String, requestCode: Int, bundle: Bundle?) {
    IntentRouter.navigate(this.requireContext(), intentType, bundle, object : PageCallback {
        override fun handleIntent(intent: Intent) {
            this@startForResultFromFragment.startActivityForResult(intent, requestCode)
        }

        override fun handlePage(intentResult: PermissionState) {
        }
    })
}

fun logMessage(message: String = "", isDebug: Boolean = true) {
    // Intentionally does nothing.
}

/**
 * Serializes the whole object with toString() and labels it as UTF-8 JSON; jsonToRequestBody below
 * builds the same body as an extension.
 */
fun createJsonRequestBody(jsonObject: JSONObject): RequestBody {
    return RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        jsonObject.toString()
    )
}

fun JSONObject.jsonToRequestBody(): RequestBody {
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this.toString())
}

/**
 * Goes through JSONObject(Map) and then jsonToRequestBody, so a map body carries the same JSON
 * media type as an object body.
 */
fun Map<*, *>.mapToRequestBody(): RequestBody {
    return JSONObject(this).jsonToRequestBody()
}

/**
 * Replaces any touch listener already on the view, since a view holds only one OnTouchListener.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setScaleOnTouch(targetScale: Float = 0.9f, animateDuration: Long = 150) {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.animate()
                        .scaleX(targetScale)
                        .scaleY(targetScale)
                        .setDuration(animateDuration)
                        .start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snapping to the pressed scale first means the release animation always runs from
                // targetScale back to 1, even if the press animation had not finished; with the
                // defaults a quick tap grows from 0.9 to 1 over 150 ms.
                v.scaleX = targetScale
                v.scaleY = targetScale
                v.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(animateDuration)
                        .start()
            }
        }
        // Returns the view's own touch handling result so clicks and long clicks still fire; the
        // listener does not consume events by itself.
        v.onTouchEvent(event)
    }
}

/**
 * Passes action to PermissionUtils.requestPhonePermission together with the fragment's context;
 * whether and when action runs is decided by that call.
 */
fun Fragment.withFragmentContext(action: () -> Unit) {
    PermissionUtils.requestPhonePermission(this.requireContext(), action)
}

/**
 * Both conversions end in DisplayUtils.dipToPx on a Float; the Int version widens first, so 16 and
 * 16f give the same pixel count.
 */
fun Float.floatToPx(): Int {
    return DisplayUtils.dipToPx(this)
}

fun Int.intToPx(): Int {
    return DisplayUtils.dipToPx(this.toFloat())
}

/**
 * Renamed on the JVM because a top-level floatToPx(Float) would otherwise compile to the same
 * static signature as the Float.floatToPx() extension; Kotlin callers still write floatToPx(dp).
 */
@JvmName("floatToPxOf")
fun floatToPx(dp: Float): Int = dp.floatToPx()

/**
 * Renamed for the same signature clash with Int.intToPx().
 */
@JvmName("intToPxOf")
fun intToPx(dp: Int): Int = dp.intToPx()

fun LottieAnimationView.setOnAnimationEnd(
    action: () -> Unit
) {
    // Adds rather than replaces a listener, so each call registers one more end callback on the
    // view.
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            action()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
}

/**
 * Only onTextChanged is forwarded; s is the full text after the edit, where count characters
 * starting at start replaced before old ones, e.g. typing one letter at the end of "hi" gives
 * start 2, before 0, count 1.
 */
fun EditText.onTextChanged2(action: (s: CharSequence, start: Int, before: Int, count: Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            action(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Do nothing
        }
    })
}

fun String.fromHtml2(): Spanned {
    // Legacy mode separates block-level elements with two newlines.
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * The getter is renamed on the JVM because its default name, getApiRepository, would clash with
 * the function of that name below; both return ApiClient.appApi.
 */
val apiRepository: ApiService
    @JvmName("apiRepository") get() = ApiClient.appApi

fun getApiRepository(): ApiService {
    return ApiClient.appApi
}

fun getAppComponent(): AppComponent {
    return App.app.appComponent
}

fun getApp(): App {
    return App.app
}

/**
 * Resolved against the Application context, so the color comes from the application theme rather
 * than an activity's.
 */
fun getColorCompat(colorId: Int): Int = ContextCompat.getColor(App.app, colorId)

/**
 * Picks the largest unit the size reaches and prints two decimals, e.g. 1536 becomes 1536/1024 =
 * 1.5, formatted as "1.50KB", while 500 stays "500B" and 0 or a negative size gives "0B".
 */
fun formatFileSize(size: Long): String {
    val resultBuffer = StringBuilder()
    // The pattern always prints two fraction digits; no branch passes a value below 1, because a
    // unit is chosen only once size reaches it.
    val decimalFormat = DecimalFormat("###.00")
    when {
        size >= 1024 * 1024 * 1024 -> {
            // The divisor 1073741824 still fits in Int, and dividing as Float keeps the fraction
            // that the pattern rounds to two places.
            resultBuffer.append(decimalFormat.format(size.toFloat() / (1024 * 1024 * 1024)))
            resultBuffer.append("GB")
        }
        size >= 1024 * 1024 -> {
            resultBuffer.append(decimalFormat.format(size.toFloat() / (1024 * 1024)))
            resultBuffer.append("MB")
        }
        size >= 1024 -> {
            resultBuffer.append(decimalFormat.format(size.toFloat() / 1024))
            resultBuffer.append("KB")
        }
        size <= 0 -> {
            resultBuffer.append("0B")
        }
        else -> {
            resultBuffer.append(size.toInt())
            resultBuffer.append("B")
        }
    }
    return resultBuffer.toString()
}

fun getAppString(id: Int): String {
    return getApp().getString(id)
}

/**
 * Runs action synchronously when the lifecycle is at least CREATED; otherwise action is dropped
 * rather than queued, and the only other step is the call to logMessage, which does nothing.
 */
fun ComponentActivity.runWhenCreated(action: () -> Unit) {
    val currentState = this.lifecycle.currentState
    if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
        action()
    } else {
        logMessage("activity not created, current state =>" + currentState.name)
    }
}

/**
 * Returns true only when the screen is on and a running process named exactly like the package is
 * at IMPORTANCE_FOREGROUND; a missing service or a null process list yields false.
 */
fun Context.isAppInForeground(): Boolean {
    // 获得 ActivityManager
    val service = applicationContext.getSystemService(Context.ACTIVITY_SERVICE)
    if (service !is ActivityManager) {
        return false
    }

    // 获得进程
    val processes: List<ActivityManager.RunningAppProcessInfo?> = service.runningAppProcesses ?: return false

    // 获得系统服务
    val powerService = getSystemService(Context.POWER_SERVICE)
    if (powerService !is PowerManager) {
        return false
    }

    // 判断屏幕是否点亮，点亮的话再进行下一步，否则是后台状态
    val isScreenOff: Boolean = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
        // isInteractive exists from API 20, so only KITKAT (API 19) and lower fall back to
        // isScreenOn.
        !powerService.isInteractive
    } else {
        !powerService.isScreenOn
    }
    if (isScreenOff) {
        return false
    }
    val myPackageName = applicationContext.packageName

    // 从进程中查找到此应用的进程
    for (info in processes) {
        // A process whose name differs from the package name is skipped, so only the app's main
        // process can make this true.
        if (info?.processName == myPackageName && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true
        }
    }

    return false
}

fun initSdk() {
    IpaynowPlugin.getInstance().init(App.app.getApplicationContext())
}

/**
 * Registers an Observer<T?> tied to owner's lifecycle and drops null values, so callback only ever
 * receives a non-null T.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, callback: (T) -> Unit) {
    this.observe(owner, object : Observer<T?> {
        override fun onChanged(value: T?) {
            if (value != null) {
                callback(value)
            }
        }
    })
}

fun Float.toTrimmedString(): String {
    return StringUtils.floatToString(this)
}

/**
 * When logged out, LoginWindow is shown with null and action is not handed to it, so nothing here
 * runs action after a later login.
 */
fun Context.runIfLoggedIn(action: () -> Unit) {
    if (SessionManager.isLoggedIn()) {
        action()
    } else {
        LoginWindow.show(this, null)
    }
}

fun Context.startIntent(intentType: String, bundle: Bundle?) {
    IntentRouter.navigate(this, intentType, bundle, object : PageCallback {
        override fun handleIntent(intent: Intent) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context;
            // flags is assigned, so it replaces any flags the router had set instead of adding to
            // them.
            if (this@startIntent !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            this@startIntent.startActivity(intent)
        }

        override fun handlePage(intentResult: PermissionState) {
        }
    })
}

fun Context.startIntentForResult(intentType: String, requestCode: Int, bundle: Bundle?) {
    IntentRouter.navigate(this, intentType, bundle, object : PageCallback {
        override fun handleIntent(intent: Intent) {
            // Only an Activity can receive a result; any other context gets a toast and a plain
            // start in a new task, so requestCode is not used on that path.
            if (this@startIntentForResult is Activity) {
                this@startIntentForResult.startActivityForResult(intent, requestCode)
            } else {
                logMessage("startInternalActivityForResult content must be Activity")
                ToastUtils.show("startInternalActivityForResult content must be Activity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this@startIntentForResult.startActivity(intent)
            }
        }

        override fun handlePage(intentResult: PermissionState) {

        }
    })
}

/** Logs [message] as an error when [condition] holds. */
fun logError(message: String, condition: Boolean = true) {
    if (condition) LogUtil.logError(message)
}

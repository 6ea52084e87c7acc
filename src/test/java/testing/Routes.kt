package testing

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.util.IntentRouter
import app.util.PageCallback
import app.util.PermissionState

/** The intent the app's router builds for a route, as a tap on it would start it. */
object Routes {
    fun intentFor(route: String, extras: Bundle?): Intent {
        var intent: Intent? = null
        IntentRouter.navigate(ApplicationProvider.getApplicationContext(), route, extras, object : PageCallback {
            override fun handleIntent(i: Intent) { intent = i }
            override fun handlePage(result: PermissionState) = throw AssertionError("$route: $result")
        })
        return intent!!
    }
}

/*
 * These tests call IntentRouter.navigate with the application context and capture its answer in an
 * Answer. The router answers either with an intent to start or with a PermissionState. The tests
 * cover three cases. A known route builds a ToolbarActivity intent, and that activity shows the
 * route's fragment, arguments and title. A route that needs login goes to LoginProxyActivity when
 * no session is saved. An unknown route answers NOT_FOUNT with no intent.
 */
package app.util

import account.session.SessionManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.ToolbarActivity
import com.gh.zqzs.common.widget.ToolbarView
import com.gh.zqzs.view.LoginProxyActivity
import com.gh.zqzs.view.me.setting.AboutFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening a page by its route name: container, fragment and arguments; login first; unknown names. */
@RunWith(RobolectricTestRunner::class)
class IntentRouterTest {

    /**
     * Each field stays null until its callback arrives, so a null field shows that its path was
     * not taken.
     */
    private class Answer : PageCallback {
        var intent: Intent? = null
        var result: PermissionState? = null
        override fun handleIntent(intent: Intent) { this.intent = intent }
        override fun handlePage(result: PermissionState) { this.result = result }
    }

    /**
     * Tests read the Answer as soon as this returns, so they rely on navigate calling back before
     * it returns.
     */
    private fun navigate(type: String, extras: Bundle?) =
        Answer().also { IntentRouter.navigate(RuntimeEnvironment.getApplication(), type, extras, it) }

    @Test
    fun routeOpensItsContainerWithTheFragmentItsArgumentsAndTitle() {
        val intent = navigate("intent_about", Bundle().apply { putString("source", "settings") }).intent!!
        assertEquals(ToolbarActivity::class.java.name, intent.component?.className)

        // The activity is built from the router's intent alone. The idle lets its fragment
        // transaction commit.
        val activity = Robolectric.buildActivity(ToolbarActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is AboutFragment)
        // The extras passed to navigate are expected to arrive as the fragment's arguments.
        assertEquals("settings", fragment!!.requireArguments().getString("source"))
        assertEquals("关于", activity.findViewById<ToolbarView>(R.id.toolbar).title.toString())
    }

    @Test
    fun routeNeedingLoginGoesThroughLoginProxyWithoutSession() {
        // A precondition: no session is saved in this test, which is the case that sends the route
        // through login.
        assertFalse(SessionManager.isLoggedIn())
        val intent = navigate("intent_delete_user", null).intent!!
        assertEquals(LoginProxyActivity::class.java.name, intent.component?.className)
        // The original route name travels in the intent_type extra, so LoginProxyActivity receives
        // it.
        assertEquals("intent_delete_user", intent.getStringExtra("intent_type"))
    }

    @Test
    fun unknownRouteAnswersNotFound() {
        val answer = navigate("intent_no_such_page", null)
        assertEquals(PermissionState.NOT_FOUNT, answer.result)
        assertNull(answer.intent)
    }
}

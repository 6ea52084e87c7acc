/*
 * Runs each login page, the find-password steps and the expired-token redirect through
 * ActivityScenario against a server that the class shares. Each test starts logged out with Wi-Fi
 * connected and ends by closing its pages. Helpers reach the newest child fragment inside the
 * routed container. Before each step they clear the rapid-click guard, and after typing or tapping
 * they idle the main looper so the step's posted work runs before the next one. Results are read
 * from SessionManager, toasts, started activities and the server's recorded requests and store.
 */
package app.login

import account.session.SessionManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model2.Access
import app.model2.Login
import app.model2.RefreshToken
import app.model2.Token
import app.network.ApiClient
import app.network.TokenManager
import app.util.ButtonClickGuard
import app.util.mapToRequestBody
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.RouterActivity
import com.gh.zqzs.data.User
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Wait.idleUntil
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Each login page, find password and the expired-token path, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    companion object {
        /**
         * A var, because the last test stops this server and replaces it with a new one on the
         * same store.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun loggedOut() {
        DeviceNetwork.connectWifi()
        // Starts from no session, so leftovers from an earlier test cannot make a login look
        // successful.
        SessionManager.logout()
    }

    /** Lets the test's last requests answer here: a late answer's toast must not reach the next test's start. */
    @After
    fun settle() = testing.Pages.closeAll(server)

    private fun open(route: String, vararg extras: Pair<String, String>): ActivityScenario<Activity> {
        // Every extra is put into the bundle as a string.
        val bundle = Bundle().apply { extras.forEach { putString(it.first, it.second) } }
        val intent = testing.Routes.intentFor(route, bundle)
        // launch drives the routed activity to the resumed state before returning.
        return ActivityScenario.launch(intent)
    }

    /** The newest page the routed container shows (login pages and find-password steps are its children). */
    private fun Activity.page(): View =
        (this as FragmentActivity).supportFragmentManager.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")!!
            .childFragmentManager.fragments.last().requireView()

    private fun <T : View> Activity.view(id: Int): T = page().findViewById<T>(id)

    /** A user's taps are seconds apart: clear the app's rapid-click guard (its clock is the test's). */
    private fun unhurried() = ButtonClickGuard.isRapidClickFor(0, 0)

    private fun Activity.type(id: Int, text: String) {
        unhurried()
        view<EditText>(id).setText(text)
        // Runs whatever the text change posted to the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.click(id: Int) {
        unhurried()
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.agree() {
        view<CheckBox>(R.id.privacy_check).isChecked = true
    }

    /**
     * Agreement is on by default. The screen is drawn before the box is ticked and the tap sent.
     */
    private fun passwordLogin(username: String, password: String, agreed: Boolean = true) =
        open("intent_login", "login_type" to "PASSWORD").onActivity {
            it.type(R.id.username_input, username)
            it.type(R.id.password_input, password)
            testing.Draw.screen("L2-password-login", it)
            if (agreed) it.agree()
            it.click(R.id.post_button)
        }

    @Test
    fun passwordPageLogsInASeededUser() {
        // Not agreed yet: the privacy ask comes first, and its 同意并继续 goes on with the login
        passwordLogin("zhangxf", "Passw0rd!", agreed = false)
        // Without agreement, the tap opens a privacy dialog instead of sending the login.
        val ask = ShadowDialog.getLatestDialog()
        testing.Draw.screen("L2-privacy-ask", ask)
        ask.findViewById<View>(R.id.btn_confirm).performClick()

        // The login request answers on another thread, so the test polls until the session shows
        // it.
        idleUntil("login") { SessionManager.isLoggedIn() }
        assertEquals("zhangxf", SessionManager.currentUser.username)
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        passwordLogin("zhangxf", "not-the-password")

        // The toast must carry the error text the server sent back.
        idleUntil("error toast") { ShadowToast.showedToast("账号或密码错误") }
        assertFalse(SessionManager.isLoggedIn())
    }

    @Test
    fun emptyPasswordIsRefusedBeforeAnyRequest() {
        // A baseline, because earlier tests in the class also sent logins.
        val sent = server.requests("POST", "users:login").size
        passwordLogin("zhangxf", "")

        // click idles the looper, so a refusal made on the main thread can already be checked.
        assertTrue(ShadowToast.showedToast("请输入密码"))
        // No login request was added.
        assertEquals(sent, server.requests("POST", "users:login").size)
    }

    @Test
    fun codePageLogsInWithTheSmsCode() {
        val phone = "13900000002"
        open("intent_login", "login_type" to "CODE").onActivity {
            it.type(R.id.input, phone)
            it.agree()
            it.click(R.id.post_button)
            // code_button exists only on the confirm page, which appears once the server has
            // answered for the number.
            idleUntil("confirm page") { it.page().findViewById<View>(R.id.code_button) != null }
            testing.Draw.screen("L4-code-login", it)
            // Reads the code the server stored for this number. No tap follows, because typing the
            // code is enough for this flow to log in.
            it.type(R.id.input, server.store().smsCode(phone))
        }

        idleUntil("login") { SessionManager.isLoggedIn() }
        assertEquals("lilingyun", SessionManager.currentUser.username)
    }

    @Test
    fun historyPageLogsBackInWithTheSavedAccount() {
        // The first login saves the account, so the plain login route can offer it again later.
        passwordLogin("zhangxf", "Passw0rd!")
        idleUntil("first login") { SessionManager.isLoggedIn() }
        SessionManager.logout()
        // A baseline count of renew requests, taken before the saved-account login.
        val renewed = server.requests("POST", "users:renew").size

        open("intent_login").onActivity {
            // With no login_type, the route opens the page that has an expand view, which is the
            // saved-account page.
            assertTrue(it.page().findViewById<View>(R.id.expand) != null)
            testing.Draw.screen("L3-history-login", it)
            it.agree()
            it.click(R.id.post_button)
        }

        idleUntil("login by saved account") { SessionManager.isLoggedIn() }
        assertEquals("zhangxf", SessionManager.currentUser.username)
        // Logging back in sent exactly one renew request.
        assertEquals(renewed + 1, server.requests("POST", "users:renew").size)
    }

    @Test
    fun findPasswordSetsANewPasswordThatLogsIn() {
        val phone = "13700000003"
        val scenario = open("intent_find_password")
        scenario.onActivity {
            it.type(R.id.input, phone)
            it.click(R.id.post_button)
            // Each step is recognised by a view that only that step has: code_input, then
            // toggle_button, then visibility_toggle.
            idleUntil("step two") { it.page().findViewById<View>(R.id.code_input) != null }
            testing.Draw.screen("L6-find-password", it)
            // Typing the stored code moves on to step three without a tap.
            it.type(R.id.code_input, server.store().smsCode(phone))
            idleUntil("step three") { it.page().findViewById<View>(R.id.toggle_button) != null }
            testing.Draw.screen("L6-new-password", it)
            it.type(R.id.input, "NewPass99")
            it.click(R.id.post_button)
            idleUntil("step four") { it.page().findViewById<View>(R.id.visibility_toggle) != null }
            testing.Draw.screen("L6-password-again", it)
            it.type(R.id.input, "NewPass99")
            it.click(R.id.post_button)
        }

        idleUntil("login with the new password") { SessionManager.isLoggedIn() }
        assertEquals("wangdj", SessionManager.currentUser.username)
        // The server's stored password for this number is now the new one.
        assertEquals("NewPass99", server.store().user(phone).get("password").asString)
    }

    @Test
    fun anExpiredTokenSendsTheUserToLogin() {
        // One day ahead in seconds, so the saved tokens are not expired by time and only the
        // server can reject them.
        val forever = System.currentTimeMillis() / 1000 + 86400
        SessionManager.saveLogin(
            Login(Token(Access(forever, "at-revoked"), RefreshToken(forever, "rt-revoked")), User(username = "zhangxf")),
            AuthType.USERNAME
        )
        lateinit var page: Activity
        // Keeps the activity itself, so it can still be inspected after the redirect finishes it.
        open("intent_find_password").onActivity { page = it }

        // Any request made with the rejected token leads to the redirect; the call's own failure
        // is expected and ignored.
        runCatching { ApiClient.sdkApi.checkPassword(okhttp3.RequestBody.create(null, "{}")).blockingGet() }

        // the page itself, not the scenario: the redirect may finish and destroy it before the scenario is asked
        idleUntil("redirect to login") { shadowOf(page).peekNextStartedActivity() != null && page.isFinishing }
        // The started activity carries the login route in its intent_type extra.
        assertEquals("intent_login", shadowOf(page).nextStartedActivity.getStringExtra("intent_type"))
        assertTrue(page is RouterActivity)
        // The rejection also cleared the session.
        assertFalse(SessionManager.isLoggedIn())
    }

    @Test
    fun aTokenRefreshThatCannotReachTheServerStillAnswersItsCaller() {
        // A real login, so the session holds tokens the server issued.
        val login = ApiClient.sdkApi.login(mapOf<String, Any>("username" to "zhangxf", "password" to "Passw0rd!").mapToRequestBody()).blockingGet()
        SessionManager.saveLogin(login, AuthType.USERNAME)
        val answer = CompletableFuture<String>()
        // With the server stopped, the refresh cannot reach it.
        server.stop()
        try {
            // off the main thread, as the interceptor and a page's bridge call it
            thread {
                // Run on a new thread; the callback completes the future from whichever thread it
                // is called on.
                TokenManager.getInstance().refreshToken(null, object : TokenManager.TokenCallback {
                    override fun onRefreshed(token: String) { answer.complete("refreshed") }
                    override fun onRefreshFailed(reason: String) { answer.complete("failed") }
                })
            }
            // Fails if neither callback has come within 30 seconds, and also if the refresh
            // reports success.
            assertEquals("failed", answer.get(30, TimeUnit.SECONDS))
        } finally {
            // the same store again, so the session's token still holds for the requests that follow
            server = StubServer.start(server.store())
        }
        // A refresh that cannot reach the server does not log the user out.
        assertTrue(SessionManager.isLoggedIn())
    }
}

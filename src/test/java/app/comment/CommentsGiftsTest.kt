/*
 * Drives the comment, score and gift screens in Robolectric against a server that starts once for
 * the class and is stopped after its last test. Before each test the device joins Wi-Fi and a
 * seeded user signs in through the API; after each, the pages are closed. Screens are opened by
 * route, and because the API answers on other threads every check goes through until, which idles
 * the main looper and polls. Lists are laid out before their texts are read. Each test then
 * compares what the screen shows with the requests the server recorded or with its data store.
 */
package app.comment

import account.session.SessionManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.AuthType
import app.network.ApiClient
import app.util.mapToRequestBody
import com.beieryouxi.zqshouyou.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.Screens
import java.time.Duration

/** Comments, scores and gift packs against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CommentsGiftsTest {

    companion object {
        /**
         * Set by startServer before any test runs and shared by every test in the class, so counts
         * of recorded requests include earlier tests unless a test takes a baseline first.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Runs after each test, so a page left open by one test does not linger into the next one.
     */
    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun signIn() {
        testing.DeviceNetwork.connectWifi()
        // Signs in through the API with the seeded credentials rather than through the login
        // screen, blocking until the answer arrives.
        val login = ApiClient.sdkApi.login(mapOf<String, Any>("username" to "zhangxf", "password" to "Passw0rd!").mapToRequestBody()).blockingGet()
        // Saving the login as a username login puts it in the session, so the screens opened
        // afterwards send their requests as this user.
        SessionManager.saveLogin(login, AuthType.USERNAME)
    }

    private fun open(route: String, bundle: Bundle): AppCompatActivity {
        // Resolves the route name to an intent; the activity class is then loaded from the
        // intent's component, and the !! fails the test if the route sets none.
        val intent = testing.Routes.intentFor(route, bundle)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way when it returns.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the main looper until the check holds (the API answers on io threads). */
    private fun until(check: () -> Boolean) {
        // At most 200 rounds with a 50 ms sleep each, so a check gives up after roughly ten
        // seconds of waiting plus the time spent idling.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        // Lists the method and path of the last six requests, which shows how far the flow got
        // before it stalled.
        throw AssertionError("not reached; last requests: " + server.requests().takeLast(6).map { it.method() + " " + it.path() })
    }

    /** Lays out the screen's lists, so their rows are in the view tree. */
    private fun layOutLists(a: AppCompatActivity) {
        // Walks the tree depth first and collects every RecyclerView at any depth; it does not
        // look inside the RecyclerViews it finds.
        fun lists(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        // measure(0, 0) passes an unspecified size on both axes. Layout then uses the parent's
        // size, or 1080 by 1920 when the parent has not been laid out yet. For example, a parent
        // with width 0 and height 800 gives bounds of 1080 by 800.
        lists(a.window.decorView).forEach { val p = it.parent as View; it.measure(0, 0); it.layout(0, 0, p.width.takeIf { w -> w > 0 } ?: 1080, p.height.takeIf { h -> h > 0 } ?: 1920) }
    }

    private fun shownTexts(a: AppCompatActivity): List<String> {
        layOutLists(a)
        return Screens.shownTexts(a.window.decorView)
    }

    /**
     * Opens the score page for game g2 with 4 already chosen, then types the given text into the
     * comment field; the first test checks that 4 in the posted body.
     */
    private fun score(text: String) = open("intent_score", Bundle().apply {
        putString("game_id", "g2"); putString("game_name", "铁骑三国志"); putString("comment_status", "show")
        putFloat("comment_score", 4f)
    }).also { it.findViewById<EditText>(R.id.et_comment).setText(text) }

    /**
     * Opens the detail page of the given gift id under game g1.
     */
    private fun gift(id: String) = open("intent_dorsania_detail", Bundle().apply { putString("game_id", "g1"); putString("dorsania_id", id) })

    @Test
    fun postedCommentWithItsScoreShowsInTheGamesCommentList() {
        val a = score("骑兵冲阵很带感")
        testing.Draw.screen("E3-score", a)
        a.findViewById<View>(R.id.tv_submit).performClick()
        // The score page finishing is the sign that the post was answered.
        until { a.isFinishing }
        val game = open("intent_game_detail", Bundle().apply { putString("game_id", "g2"); putString("page", "comment") })
        until { shownTexts(game).contains("骑兵冲阵很带感") }
        // the 评论 tab counts the game's comments (the X-Total-Count of its comment list)
        val count = server.store().where("comments", "game_id", "g2").count { !it.has("top_comment_id") }
        // Finds the visible tab label whose text is the comments heading, steps up to its parent
        // and reads the tv_amount beside it; if any step finds nothing, the result is null.
        val amount = { (Screens.findShown(game.window.decorView) { it.id == R.id.tab_item_text && (it as TextView).text.toString() == "评论" }
            ?.parent as View?)?.findViewById<TextView>(R.id.tv_amount)?.text?.toString() }
        // Each round also moves the looper clock forward 200 ms, so delayed posts that update the
        // tab count get to run.
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); amount() == "$count" }
        testing.Draw.screen("E1-game-comments", game)
        // single() also fails unless exactly one POST matching comments was recorded on the shared
        // server.
        val posted = com.google.gson.JsonParser.parseString(server.requests("POST", "comments").single().body()).asJsonObject
        assertEquals(4.0, posted.get("score").asDouble, 0.0)
    }

    @Test
    fun replyShowsUnderItsCommentAndALikeCountsOnce() {
        val a = open("intent_comment_detail", Bundle().apply { putString("comment_id", "c1") })
        // Waits for comment c1's text, which shows the page has loaded it from the server.
        until { shownTexts(a).contains("画面很仙，御剑飞行太爽了！") }
        testing.Draw.screen("E2-comment-detail", a)
        a.findViewById<EditText>(R.id.et_comment).setText("确实，轻功也好看")
        a.findViewById<View>(R.id.tv_send).performClick()
        // the input holds the same words until the reply's answer clears it: only then is the shown text the list's row
        until { a.findViewById<EditText>(R.id.et_comment).text.isEmpty() && shownTexts(a).any { it.contains("确实，轻功也好看") } }
        // a reply to that reply quotes it
        val row = Screens.findShown(a.window.decorView) { it is TextView && it.text.toString() == "确实，轻功也好看" }!!
        // Walks up from the text to the view whose parent is the RecyclerView, which is the row
        // itself, and taps that row's name so the next reply is addressed to it.
        generateSequence(row) { it.parent as? View }.first { it.parent is RecyclerView }.findViewById<View>(R.id.name_view).performClick()
        a.findViewById<EditText>(R.id.et_comment).setText("同感")
        a.findViewById<View>(R.id.tv_send).performClick()
        // The quoted reply shows as a text that starts with the reply prefix and ends with the
        // quoted words.
        until { shownTexts(a).any { it.startsWith("回复") && it.endsWith("确实，轻功也好看") } }
        testing.Draw.screen("E2-reply-to-a-reply", a)

        val like = a.findViewById<TextView>(R.id.like_view)
        like.performClick()
        // 13 is the count expected after one like has been answered.
        until { like.text.toString() == "13" }
        // a second tap on a liked comment sends nothing and leaves its count
        like.performClick()
        // A fresh page for the same comment reads the count from the server, so this checks the
        // stored count and not just the first page's view.
        val again = open("intent_comment_detail", Bundle().apply { putString("comment_id", "c1") })
        until { again.findViewById<TextView>(R.id.like_view)?.text?.toString() == "13" }
        // Across both taps only one like request reached the server.
        assertEquals(1, server.requests("POST", "comments/c1:like").size)
        assertEquals("13", like.text.toString())
    }

    @Test
    fun claimingAGiftShowsItsCodeAndItAppearsInMyGifts() {
        val a = gift("d_g1_2")
        // The button shows the receive label only after the gift's state has loaded and it can
        // still be claimed.
        until { a.findViewById<TextView>(R.id.btn_action).text.toString() == a.getString(R.string.item_daily_mission_receive) }
        testing.Draw.screen("F3-gift-detail", a)
        a.findViewById<View>(R.id.btn_action).performClick()
        // The claim's answer opens a dialog whose tv_code holds the code handed out for this gift.
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_code)?.text?.toString() == "G1-B-001" }
        testing.Draw.screen("F5-gift-code", ShadowDialog.getLatestDialog())
        val mine = open("intent_my_dorsania", Bundle())
        // The claimed code and the gift's name must both appear on the my-gifts page.
        until { shownTexts(mine).contains("G1-B-001") && shownTexts(mine).contains("充值礼包") }
        testing.Draw.screen("F4-my-gifts", mine)
    }

    @Test
    fun claimingAgainShowsAlreadyReceived() {
        val first = gift("d_g1_3")
        // Two pages of the same gift load while it is still unclaimed, so the second page keeps a
        // stale receive button.
        val second = gift("d_g1_3")
        val button = second.findViewById<TextView>(R.id.btn_action)
        until { button.text.toString() == second.getString(R.string.item_daily_mission_receive) }
        first.findViewById<View>(R.id.btn_action).performClick()
        // Waits until the server has recorded the first page's claim before the second page taps.
        until { server.requests("POST", "libaos/d_g1_3/codes:ling").size == 1 }
        button.performClick()
        // The stale page's tap must end with the already-received label, showing it relies on the
        // server's answer and not on its own earlier state.
        until { button.text.toString() == second.getString(R.string.already_receive) }
    }

    @Test
    fun giftCentreTabsListTheGiftsAndAClaimShowsItsCode() {
        val a = open("intent_dorsania", Bundle())
        // Both tab titles and a gift name must be shown before the test goes on.
        until { shownTexts(a).containsAll(listOf("按游戏", "按时间", "星港礼包")) }
        testing.Draw.screen("F1-gift-centre", a)
        // The by-game tab's row of a game opens that game's page.
        (Screens.findShown(a.window.decorView) { it.id == R.id.tv_game_name && (it as TextView).text.toString() == "星港物语" }!!.parent as View).performClick()
        assertEquals("g3", shadowOf(a).nextStartedActivity.getStringExtra("game_id"))
        // Switches to the second tab, at index 1.
        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Lays the lists out again on each call, then finds the button view whose parent's texts
        // include the gift's name.
        val claim = { layOutLists(a); Screens.findShown(a.window.decorView) { it.id == R.id.button && Screens.texts(it.parent as View).contains("星港礼包") } }
        until { claim() != null }
        // READ_PHONE_STATE is granted on the shadow application before the claim, so a permission
        // check along the claim path finds it granted.
        shadowOf(a.application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        claim()!!.performClick()
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_code)?.text?.toString() == "G3-A-001" }
        // The store holds exactly one user_gifts entry for d_g3_1 after the claim.
        assertEquals(1, server.store().where("user_gifts", "dorsania_id", "d_g3_1").size)
    }

    @Test
    fun aGamesGiftListGroupsItsGiftsAndAClaimTurnsTheButtonToCopy() {
        val a = open("intent_game_gift", Bundle().apply { putString("game_id", "g1"); putString("game_name", "青云问道") })
        // Finds the receive button in the row that names the beginner gift; it returns null until
        // that row is laid out and shown.
        val row = { layOutLists(a); Screens.findShown(a.window.decorView) { it.id == R.id.btn_receive && Screens.texts(it.parent as View).contains("新手礼包") } as TextView? }
        // Also waits for a group heading and the other gift names, so the whole grouped list has
        // loaded.
        until { row() != null && shownTexts(a).containsAll(listOf("普通礼包", "首充双倍返利券", "坐骑·青鸾7天")) }
        testing.Draw.screen("F2-game-gifts", a)
        shadowOf(a.application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        row()!!.performClick()
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_code)?.text?.toString() == "G1-A-001" }
        // After the claim, the same row's button changes to the copy label.
        until { row()!!.text.toString() == a.getString(R.string.dialog_copy_copy) }
        // One claim request for d_g1_1, which shows the tapped row belongs to that gift.
        assertEquals(1, server.requests("POST", "libaos/d_g1_1/codes:ling").size)
    }

    @Test
    fun anEmptyCommentIsRefused() {
        // A baseline, because the server keeps the posts made by earlier tests.
        val posts = server.requests("POST", "comments").size
        // Text made only of spaces should count as empty.
        val a = score("   ")
        a.findViewById<View>(R.id.tv_submit).performClick()
        // A single idle is enough here, because the refusal happens on the main thread without any
        // request.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        // The count of comment posts is unchanged, so nothing was sent.
        assertEquals(posts, server.requests("POST", "comments").size)
    }
}

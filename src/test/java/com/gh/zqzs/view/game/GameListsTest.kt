/*
 * Drives game-list screens under Robolectric: each test builds a route's intent through
 * testing.Routes, starts the activity it names, then polls with idleUntil until the screen's text
 * or the StubServer's recorded requests show the expected data. One server is started before the
 * class and stopped after it, so every test shares its store, and rows a test adds with
 * store().add are put in before the page that reads them is opened. Before each test Wi-Fi is
 * connected, and after each testing.Pages.closeAll is handed the server. The helpers lists and
 * shownTexts find every RecyclerView in a view tree and lay it out before text is read, so its
 * rows are bound.
 */
package com.gh.zqzs.view.game

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import account.session.SessionManager
import app.login.AuthType
import app.network.ApiClient
import app.ui.icon.HorizontalIconAdapter
import app.util.mapToRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import com.beieryouxi.zqshouyou.R
import testing.Screens
import testing.Wait.idleUntil

/** Game lists I: each screen opened by its route lists what the stand-in server holds. */
@RunWith(RobolectricTestRunner::class)
class GameListsTest {

    companion object {
        /**
         * Shared by all tests of the class; being lateinit, it can only be used after startServer
         * has run.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() { server = testing.StandInServer.start() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun online() = testing.DeviceNetwork.connectWifi()

    /**
     * Long values go into the bundle as longs and every other value as its toString, so a route
     * that reads a number with getLong must be given a Long, as key_data 0L is below. The class
     * comes from the intent's component, which intentFor must set or the !! throws; setup() takes
     * the activity through create to resume and makes it visible.
     */
    private fun open(route: String, vararg args: Pair<String, Any>): AppCompatActivity {
        val bundle = Bundle()
        args.forEach { (k, v) -> if (v is Long) bundle.putLong(k, v) else bundle.putString(k, v.toString()) }
        val intent = testing.Routes.intentFor(route, bundle)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Depth-first search that stops at each RecyclerView, so a list inside another list's row is
     * not returned; to reach such an inner strip the row's own view is searched again, as
     * lists(row) does.
     */
    private fun lists(v: View): List<RecyclerView> =
        if (v is RecyclerView) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()

    private fun shownTexts(a: AppCompatActivity): List<String> {
        // measure(0, 0) passes unspecified specs, and the fixed 1080x1920 layout gives each list a
        // size so it binds its rows; calling again lays out whatever the adapter holds by then.
        lists(a.window.decorView).forEach { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        return Screens.shownTexts(a.window.decorView)
    }

    @Test
    fun sectionListsItsTopicsAndARowOpensItsGame() {
        val a = open("intent_lannelia", "lannelia_id" to "home", "lannelia_name" to "首页推荐")
        idleUntil("the section's games") { shownTexts(a).contains("灵剑奇缘") }
        testing.Draw.screen("B3-section", a)
        // The first list with any items is taken as the section list, and its position 0 must hold
        // the first banner.
        val list = lists(a.window.decorView).first { it.adapter!!.itemCount > 0 }
        // The first banner's title, and the title row over the strip
        assertTrue(Screens.shownTexts(list.findViewHolderForAdapterPosition(0)!!.itemView).contains("青云问道"))
        assertTrue(shownTexts(a).contains("热门必玩"))
        // Finds the row holding the strip by its text; a position with no bound holder is checked
        // against the whole list's text instead.
        val row = list.findViewHolderForAdapterPosition((0 until list.adapter!!.itemCount)
                .first { Screens.shownTexts(list.findViewHolderForAdapterPosition(it)?.itemView ?: list).contains("灵剑奇缘") })!!.itemView
        // The row is a horizontal strip of games: the game's own item (not the strip) opens it.
        val strip = lists(row).first()
        (0 until strip.childCount).map { strip.getChildAt(it) }.first { Screens.shownTexts(it).contains("青云问道") }.performClick()
        // nextStartedActivity takes the recorded intent off the queue; the target page is told by
        // its intent_type extra, not by its class.
        assertEquals("intent_game_detail", shadowOf(a).nextStartedActivity.getStringExtra("intent_type"))
    }

    @Test
    fun anEmptySectionShowsTheEmptyState() {
        // A section id with no data gives an empty list, which shows the no_content string.
        val a = open("intent_lannelia", "lannelia_id" to "no-such-section", "lannelia_name" to "空")
        idleUntil("the empty state") { shownTexts(a).contains(a.getString(com.beieryouxi.zqshouyou.R.string.no_content)) }
    }

    @Test
    fun topicDetailListsItsGames() {
        val a = open("intent_topic_container", "topic_id" to "tp_hot")
        // Waiting on this topic's GET as well as on the item count ties the pass to this topic's
        // request.
        idleUntil("the topic's games") { server.requests("GET", "topics/tp_hot").isNotEmpty() && lists(a.window.decorView).any { it.adapter?.itemCount ?: 0 > 0 } }
        testing.Draw.screen("B4-topic", a)

        // An icon wall topic shows its icons in three rows, a third each; an unknown topic says it failed to load
        val wall = open("intent_topic_container", "topic_id" to "tp_lib_icons")
        // Goes one level into each outer list's children to reach the inner lists, keeping only
        // those using HorizontalIconAdapter; the wait needs exactly three.
        fun wallRows() = lists(wall.window.decorView).flatMap { list -> (0 until list.childCount).flatMap { lists(list.getChildAt(it)) } }
                .filter { it.adapter is HorizontalIconAdapter }
        idleUntil("the wall's rows") { shownTexts(wall).isNotEmpty() && wallRows().size == 3 }
        testing.Draw.screen("B4-icon-wall", wall)
        val rows = wallRows().map { Screens.shownTexts(it).toSet() }
        // Each row must show something, and neighbouring rows must share no text, so icons are
        // split across rows and not repeated; rows 0 and 2 are not compared.
        assertTrue(rows.all { it.isNotEmpty() } && (rows[0] intersect rows[1]).isEmpty() && (rows[1] intersect rows[2]).isEmpty())
        // the wall's last game (g8) shows too
        assertTrue(rows.any { "九州神将" in it })
        val unknown = open("intent_topic_container", "topic_id" to "no-such-topic")
        idleUntil("the load error") { shownTexts(unknown).contains(unknown.getString(R.string.click_retry)) }
        testing.Draw.screen("B4-unknown-topic", unknown)
    }

    @Test
    fun aTabTopicListsItsGamesUnderItsSortTabs() {
        // show_type tab makes the page group the topic's two games under sort tabs, so the wait
        // also looks for the hot_recommend tab label.
        server.store().add("topics", """{"_id":"tp_tab","name":"仙侠专题","show_type":"tab","index_show_type":"tab","game_ids":["g1","g4"]}""")
        val a = open("intent_topic_container", "topic_id" to "tp_tab")
        idleUntil("the tab topic's games") { shownTexts(a).containsAll(listOf(a.getString(com.beieryouxi.zqshouyou.R.string.hot_recommend), "青云问道", "灵剑奇缘")) }
        testing.Draw.screen("B4-tab-topic", a)
    }

    @Test
    fun atlasListsItsPictures() {
        val a = open("intent_atlas_detail", "atlas_id" to "at1")
        // Matches on the data list's size of 2 through BaseListAdapter.dataList rather than on the
        // adapter's item count.
        idleUntil("the atlas pictures") { lists(a.window.decorView).any { (it.adapter as? app.list.BaseListAdapter<*>)?.dataList?.size == 2 } }
        testing.Draw.screen("B5-atlas", a)
        assertTrue(server.requests("GET", "atlases/at1/contents").isNotEmpty())
        // an atlas the server doesn't hold shows the error state instead of loading forever
        val unknown = open("intent_atlas_detail", "atlas_id" to "no-such-atlas")
        idleUntil("the load error") { shownTexts(unknown).contains(unknown.getString(R.string.no_content)) }
        testing.Draw.screen("B5-unknown-atlas", unknown)
    }

    @Test
    fun atlasLoadsItsNextPageOnScroll() {
        server.store().add("atlases", """{"_id":"at_many","name":"大图集","title":"大图集"}""")
        (1..25).forEach { server.store().add("atlas_contents", """{"atlas_id":"at_many","desc":"图$it"}""") }
        val a = open("intent_atlas_detail", "atlas_id" to "at_many")
        // A lambda, so each call reads the requests recorded up to that moment.
        val pages = { server.requests("GET", "atlases/at_many/contents").map { it.query() } }
        idleUntil("the first atlas page") { lists(a.window.decorView).any { it.adapter?.itemCount ?: 0 > 20 } }
        val list = lists(a.window.decorView).first { it.adapter!!.itemCount > 20 }
        assertTrue(pages().none { it.split("&").contains("page=2") })
        // a scroll asked for before the rows' first layout goes nowhere, so the user's fling is repeated until it lands
        idleUntil("the second atlas page") {
            list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); pages().any { it.split("&").contains("page=2") }
        }
        // scrollToPosition jumps straight to the end, and shownTexts lays the list out so the last
        // picture's row binds.
        idleUntil("the last picture") { list.scrollToPosition(list.adapter!!.itemCount - 1); shownTexts(a).contains("图25") }
    }

    @Test
    fun leaderBoardShowsItsRankTabs() {
        val a = open("intent_leader_board")
        idleUntil("the ranks") { server.requests("GET", "welfare/ranks").isNotEmpty() && lists(a.window.decorView).any { it.adapter?.itemCount ?: 0 > 0 } }
        testing.Draw.screen("B6-leader-board", a)
    }

    @Test
    fun newGamesListTheTestTable() {
        val a = open("intent_servers_test")
        idleUntil("the new games") { lists(a.window.decorView).any { it.adapter?.itemCount ?: 0 > 0 } }
        testing.Draw.screen("B7-new-games", a)
        // Any game_name view with non-blank text shows that rows were bound with data.
        assertTrue(Screens.findShown(a.window.decorView) { it.id == com.beieryouxi.zqshouyou.R.id.game_name && (it as TextView).text.isNotBlank() } != null)
    }

    @Test
    fun reminderSetOnAComingServerIsRecordedAndShowsAsSet() {
        // Logs in through ApiClient.sdkApi, blocking until the answer arrives, and saves the
        // session with AuthType.USERNAME before the page opens, so the page starts signed in.
        val login = ApiClient.sdkApi.login(mapOf<String, Any>("username" to "zhangxf", "password" to "Passw0rd!").mapToRequestBody()).blockingGet()
        SessionManager.saveLogin(login, AuthType.USERNAME)
        val a = open("intent_servers")
        val pager = a.findViewById<androidx.viewpager.widget.ViewPager>(com.beieryouxi.zqshouyou.R.id.view_pager)
        // Tab 2 is the page whose first row offers a reminder; requireView throws if that fragment
        // has no view yet.
        pager.currentItem = 2
        val page = (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(2).requireView()
        idleUntil("the page's list") { lists(page).any { it.adapter?.itemCount ?: 0 > 0 } }
        val list = lists(page).first { it.adapter!!.itemCount > 0 }
        // Called only so the page's lists are laid out before the screen is drawn.
        shownTexts(a)
        testing.Draw.screen("B8-servers", a)
        val button = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(com.beieryouxi.zqshouyou.R.id.tv_name)
        assertEquals("提醒", button.text.toString())
        button.performClick()
        idleUntil("the cancel button") { button.text.toString() == "取消" }
        // Counts POSTs whose path ends in :subscribe across all recorded requests; exactly one
        // means the tap was sent once.
        assertEquals(1, server.requests().count { it.method() == "POST" && it.path().endsWith(":subscribe") })
    }

    @Test
    fun gameServerTimetableShowsTheNoteWhenEmpty() {
        // g5 has no servers yet, only its note
        val a = open("intent_game_server_time", "key_id" to "g5", "key_data" to 0L, "game_name" to "幻卡对决")
        idleUntil("the note") { shownTexts(a).contains("每周五10:00开新服") }
    }

    @Test
    fun gameServerTimetableListsTheGamesServers() {
        // the detail page's server table shows the game's next server, and its "more" opens the game's timetable
        val detail = open("intent_game_detail", "game_id" to "g1")
        idleUntil("the server table") {
            // Each failed poll scrolls every list down 400 px; false.also makes the block still
            // return false after scrolling, so polling goes on until both texts show.
            shownTexts(detail).containsAll(listOf("开服表", "剑来3服")) || false.also { lists(detail.window.decorView).forEach { it.scrollBy(0, 400) } }
        }
        // The tv_more taken is the one whose parent also shows the table's title, so another
        // section's more link is not clicked.
        Screens.findShown(detail.window.decorView) { it.id == R.id.tv_more && Screens.texts(it.parent as View).contains("开服表") }!!.performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals("intent_game_server_time", next.getStringExtra("intent_type"))
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<AppCompatActivity>, next).setup().get()
        idleUntil("the game's servers") { shownTexts(a).containsAll(listOf("剑来1服", "剑来3服")) }
        testing.Draw.screen("B9-server-timetable", a)
        // Another game's server name must not appear, so the timetable lists only g1's servers.
        assertTrue(shownTexts(a).none { it.contains("烽火2服") })
        assertTrue(server.requests("GET", "games/g1/games-servers").isNotEmpty())
    }
}

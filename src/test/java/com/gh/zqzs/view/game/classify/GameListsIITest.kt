/*
 * Opens category, classify, tag, amway-wall and game-search screens under Robolectric and checks
 * both what they show and what they ask the StubServer for. One server serves the whole class,
 * Wi-Fi is connected before each test and open pages are closed after it. open puts every argument
 * in as a string. views flattens the whole view tree, shown lays out each RecyclerView at
 * 1080x1920 and keeps the TextViews that are shown, and texts maps these to strings, which the
 * tests poll through idleUntil.
 */
package com.gh.zqzs.view.game.classify

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.Wait.idleUntil

/** Game lists II: category container, classify, selected-classify, tag and amway-wall screens opened by their routes. */
@RunWith(RobolectricTestRunner::class)
class GameListsIITest {

    companion object {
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

    private fun open(route: String, vararg args: Pair<String, String>): AppCompatActivity {
        val bundle = Bundle()
        args.forEach { (k, v) -> bundle.putString(k, v) }
        val intent = testing.Routes.intentFor(route, bundle)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Pre-order walk over the root and every descendant, rows inside RecyclerViews included;
     * EditTexts are TextViews too, so they turn up in shown.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun shown(a: AppCompatActivity): List<TextView> {
        views(a.window.decorView).filterIsInstance<RecyclerView>().forEach { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        // isShown needs the view and every ancestor to be visible, so text in hidden panels is
        // left out.
        return views(a.window.decorView).filterIsInstance<TextView>().filter { it.isShown }
    }

    private fun texts(a: AppCompatActivity) = shown(a).map { it.text.toString() }

    @Test
    fun categoryContainerListsTheCategorysGamesAndTheFilterNarrowsThem() {
        val a = open("intent_new_classify", "category_id" to "cat_hot")
        idleUntil("the category's games") { texts(a).containsAll(listOf("青云问道", "龙渊战纪")) }
        testing.Draw.screen("B10-category", a)
        // A game outside the category is absent before the filter is used, so the list starts
        // narrowed to the category.
        assertFalse(texts(a).contains("星港物语"))
        a.findViewById<View>(R.id.filter_button).performClick()
        val panel = a.findViewById<View>(R.id.filter_view)
        // The option and the confirm button are found by their text inside filter_view; the
        // confirm label is read from resources so it matches the running locale.
        views(panel).filterIsInstance<TextView>().first { it.text == "BT版" }.performClick()
        val confirm = a.getString(R.string.dialog_common_confirm_btn_confirm)
        views(panel).filterIsInstance<TextView>().first { it.text == confirm }.performClick()
        idleUntil("the filtered games") { texts(a).contains("龙渊战纪") && !texts(a).contains("青云问道") }
        // The picked class must reach the server as class=bt in the query.
        assertTrue(server.requests("GET", "category-games").any { it.query().contains("class=bt") })
    }

    @Test
    fun tagGamesListTheTaggedGamesAndTheNewTabResorts() {
        val a = open("intent_tag", "tag_id" to "t_xx", "tag_name" to "仙侠")
        idleUntil("the tagged games") { texts(a).containsAll(listOf("青云问道", "灵剑奇缘")) }
        testing.Draw.screen("B13-tag-games", a)
        assertFalse(texts(a).contains("星港物语"))
        a.findViewById<View>(R.id.new_tab).performClick()
        // The new tab is judged by its request alone: the query must carry online_time.
        idleUntil("the new tab's request") { server.requests("GET", "games-tags-new/t_xx/games").any { it.query().contains("online_time") } }
    }

    @Test
    fun classifyPageNarrowsItsGamesToTheTappedTag() {
        val a = open("intent_classify_page")
        idleUntil("the classify tags") { texts(a).contains("星港物语") && shown(a).any { it.id == R.id.tv_classify && it.text == "仙侠" } }
        testing.Draw.screen("B11-classify", a)
        // the page's view is made again, as on coming back to it, before the tap
        val page = a.supportFragmentManager.fragments.single { it is com.gh.zqzs.view.game.classify.normal.ClassifyGameListFragment }
        a.supportFragmentManager.beginTransaction().detach(page).commitNow()
        a.supportFragmentManager.beginTransaction().attach(page).commitNow()
        idleUntil("the tags again") { shown(a).any { it.id == R.id.tv_classify && it.text == "仙侠" } }
        (shown(a).first { it.id == R.id.tv_classify && it.text == "仙侠" }.parent as View).performClick()
        idleUntil("the tag's games") { !texts(a).contains("星港物语") && texts(a).contains("青云问道") }
        // each class is asked for once
        val classes = java.net.URLDecoder.decode(server.requests("GET", "classify-games-new").last().query(), "UTF-8")
            .split("&").single { it.startsWith("tags=") }.removePrefix("tags=").split(",").map { it.substringBefore(":") }
        // Equal to its distinct form only if no class repeats.
        assertEquals(classes.distinct(), classes)
    }

    @Test
    fun selectedClassifyListsTheClassifyViews() {
        val a = open("intent_game_classify", "classify_id" to "cls_rpg")
        idleUntil("the classify views") { texts(a).containsAll(listOf("仙侠", "动作")) }
        testing.Draw.screen("B12-selected-classify", a)
        assertTrue(server.requests("GET", "classifys/cls_rpg/choice").isNotEmpty())
        // Opening without animation lets the side menu lay out at once; the second sub-tag's width
        // above zero shows layout has run.
        a.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout).openDrawer(androidx.core.view.GravityCompat.START, false)
        val subTags = a.findViewById<ViewGroup>(R.id.flex_box_container)
        idleUntil("the side menu's sub-tags") { subTags.childCount >= 2 && subTags.getChildAt(1).width > 0 }
        testing.Draw.screen("B12-side-menu", a)
        // The second sub-tag's left edge past the first's right edge shows the two sit side by
        // side with a gap, not on top of each other.
        assertTrue("仙侠 and 动作 apart", subTags.getChildAt(1).left > subTags.getChildAt(0).right)
    }

    @Test
    fun amwayWallListsTheRecommendationsAndARowOpensItsGame() {
        val a = open("intent_amway_wall")
        idleUntil("the recommendations") { texts(a).containsAll(listOf("强烈推荐星港物语！", "星港物语")) }
        testing.Draw.screen("B14-amway-wall", a)
        // The first shown game name's parent row is clicked.
        shown(a).first { it.id == R.id.tv_game_name }.let { (it.parent as View).performClick() }
        assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("intent_type") == "intent_game_detail")
    }

    /**
     * A null query is mapped to an empty string, and decoding lets tests match the keyword as
     * typed.
     */
    private fun amwaySearches() = server.requests("GET", "search-games").map { java.net.URLDecoder.decode(it.query() ?: "", "UTF-8") }

    @Test
    fun pickingAGameToRecommendFindsItByName() {
        val a = open("intent_search_game_for_amway")
        a.findViewById<EditText>(R.id.et_search).setText("青云问道")
        a.findViewById<View>(R.id.search_button).performClick()
        // it !is EditText skips the search box, which holds the same text.
        idleUntil("the search result") { shown(a).any { it !is EditText && it.text.toString() == "青云问道" } }
        testing.Draw.screen("B15-pick-game-for-amway", a)
        assertTrue(amwaySearches().any { it.contains("keyword=青云问道") })
    }

    @Test
    fun aKeywordTypedRightAfterClearingKeepsItsResults() {
        val a = open("intent_search_game_for_amway")
        val input = a.findViewById<EditText>(R.id.et_search)
        input.setText("青云问道")
        a.findViewById<View>(R.id.search_button).performClick()
        idleUntil("the first result") { shown(a).any { it !is EditText && it.text.toString() == "青云问道" } }
        input.setText("")
        input.setText("灵剑奇缘")
        a.findViewById<View>(R.id.search_button).performClick()
        idleUntil("the new result") { shown(a).any { it !is EditText && it.text.toString() == "灵剑奇缘" } }
        // the clearing empties the list 500 ms later: by then the new keyword's results are in
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertTrue(shown(a).any { it !is EditText && it.text.toString() == "灵剑奇缘" })
    }

    @Test
    fun anEmptyKeywordToRecommendMakesNoRequest() {
        val a = open("intent_search_game_for_amway")
        val before = amwaySearches().size
        a.findViewById<View>(R.id.search_button).performClick()
        // idle runs pending main-thread work so the toast is posted; the search count must stay
        // what it was before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先输入游戏名", ShadowToast.getTextOfLatestToast())
        assertEquals(before, amwaySearches().size)
    }
}

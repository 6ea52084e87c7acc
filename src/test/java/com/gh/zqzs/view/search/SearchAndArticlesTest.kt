package com.gh.zqzs.view.search

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.env.AppDirs
import app.gamedetail.ScreenshotAdapter
import app.search.SearchHintManager
import com.gh.zqzs.common.download_refactor.DownloadAction
import com.gh.zqzs.common.download_refactor.FileDownloadService
import com.gh.zqzs.common.widget.ProgressView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.imageviewer.ImageViewerActivity
import home.HomeFragment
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import stubserver.StubServer
import testing.DeviceNetwork
import testing.Screens
import testing.Wait.idleUntil

/** Search, game detail, history versions, articles and the image viewer, each opened as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchAndArticlesTest {

    /**
     * The server starts once per class, so every test reads and changes the same store; tests that
     * change it put it back afterwards.
     */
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
    fun connectNetwork() = DeviceNetwork.connectWifi()

    /**
     * Builds the activity the app's router would open for this route, so the screen gets the same
     * intent the app would give it.
     */
    private fun open(route: String, vararg args: Pair<String, Any>): AppCompatActivity {
        val bundle = Bundle()
        // Booleans are stored as booleans and every other value as its toString, so a number
        // reaches the screen as a String extra.
        args.forEach { (k, v) -> if (v is Boolean) bundle.putBoolean(k, v) else bundle.putString(k, v.toString()) }
        val intent = testing.Routes.intentFor(route, bundle)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        // setup() runs the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Collects every RecyclerView in the view tree, depth first, including the root view itself
     * when it is one.
     */
    private fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()

    private fun shownTexts(a: AppCompatActivity): List<String> {
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives each list a 1080x1920 box,
        // so RecyclerView creates and binds its rows before the texts are read.
        lists(a.window.decorView).forEach { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
        return Screens.shownTexts(a.window.decorView)
    }

    @Test
    fun aKeywordSearchListsTheMatchingGames() {
        // key_switch true together with a keyword in key_data makes the page search at once, with
        // no button press.
        val a = open("intent_search", "key_switch" to true, "key_data" to "青云")
        idleUntil("the search result") { shownTexts(a).contains("青云问道") }
        testing.Draw.screen("C1-search", a)
        // The keyword is percent-encoded in the query, so it is decoded before matching; a request
        // with no query counts as an empty string.
        assertTrue(server.requests("GET", "search-games").any { java.net.URLDecoder.decode(it.query() ?: "", "UTF-8").contains("keyword=青云") })
    }

    @Test
    fun theHomeSearchBarWithNoServerHintOpensTheSearchWithTheDefaultHint() {
        // The store's hint list is copied before it is cleared, so the finally block can put back
        // exactly what was seeded.
        val hints = server.store().list("search_hints")
        val seeded = hints.toList()
        hints.clear()
        // The cached hints are cleared as well, otherwise the home bar could still show a hint
        // loaded earlier.
        SearchHintManager.hints.value = null
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        try {
            val home = { main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.view }
            idleUntil("the home tab") { home()?.findViewById<View>(R.id.container_search) != null }
            testing.Draw.screen("B1-home", main.get())
            home()!!.findViewById<View>(R.id.container_search).performClick()
            // Takes started activities until one has intent_type intent_search; the sequence ends
            // at the first null, so first() throws if the search was never started.
            val search = generateSequence { shadowOf(main.get()).nextStartedActivity }.first { it.getStringExtra("intent_type") == "intent_search" }
            assertEquals(main.get().getString(R.string.search_hint), search.getStringExtra("key_data"))
        } finally {
            // The main activity is built by hand, so it is also torn down by hand here, before the
            // hints are restored.
            main.pause().stop().destroy()
            hints.addAll(seeded)
        }
    }

    @Test
    fun anEmptyKeywordDoesNotSearch() {
        val a = open("intent_search", "key_switch" to false, "key_data" to "")
        // The request count is read before the click so that only a new search request would
        // change it.
        val before = server.requests("GET", "search-games").size
        a.findViewById<View>(R.id.btn_search).performClick()
        // Idling the main looper runs the click's posted work, and the short sleep leaves time for
        // a background request to reach the server.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        assertEquals(before, server.requests("GET", "search-games").size)
        // The default panel stays visible because no search result replaced it.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.container_search_default).visibility)
    }

    @Test
    fun theDetailPageShowsTheGameAndItsDownloadButtonStartsADownload() {
        val a = open("intent_game_detail", "game_id" to "g1")
        val button = a.findViewById<ProgressView>(R.id.progress_view)
        // The button's label includes the package size, so this also waits for the download info
        // to load.
        idleUntil("the game detail") { shownTexts(a).containsAll(listOf("青云问道", "仙侠")) && button.text == "下载（80.5MB）" }
        idleUntil("the screenshots") { lists(a.window.decorView).any { it.adapter is ScreenshotAdapter && it.adapter!!.itemCount == 2 } }
        testing.Draw.screen("D1-game-detail", a)
        // Returns true once a receive button is shown; otherwise false.also scrolls every list
        // down 400px and returns false, so each retry looks further down the page.
        idleUntil("the gift rows") { Screens.findShown(a.window.decorView) { it.id == R.id.btn_receive } != null || false.also { lists(a.window.decorView).forEach { it.scrollBy(0, 400) } } }
        var row = Screens.findShown(a.window.decorView) { it.id == R.id.btn_receive }!!
        // Climbs from the button to the view directly inside the RecyclerView, then scrolls so the
        // item above that row is at the top of the list.
        while (row.parent !is RecyclerView) row = row.parent as View
        (row.parent as RecyclerView).let { (it.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(it.getChildAdapterPosition(row) - 1, 0) }
        testing.Draw.screen("D2-gift-rows", a)
        // A phone has its storage mounted with room for the package; Robolectric's has neither unless told.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The three counts are the block total, free blocks and available blocks for the
        // assistance directory.
        ShadowStatFs.registerStats(AppDirs.getAssistanceDir(), 100_000, 100_000, 100_000)
        button.performClick()
        // peek leaves the intent in the queue, so the next line can take it.
        idleUntil("the download service") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(FileDownloadService::class.java.name, service.component!!.className)
        // The started service gets a DownloadAction whose apk must belong to the game this page
        // shows.
        assertEquals("g1", service.getParcelableExtra<DownloadAction>("DownloadAction")!!.apk.gameId)
    }

    @Test
    fun aServerTableWithOnlyANoteShowsTheNote() {
        // g5 has no servers yet, only its note: the table's row shows the note
        val a = open("intent_game_detail", "game_id" to "g5")
        idleUntil("the server note") {
            // Uses the same scroll-and-retry lambda as the gift rows, waiting for the table header
            // and its note together.
            shownTexts(a).containsAll(listOf("开服表", "每周五10:00开新服")) || false.also { lists(a.window.decorView).forEach { it.scrollBy(0, 400) } }
        }
        // Draws only the note's parent view, not the whole screen.
        testing.Draw.screen("D1-server-note", Screens.findShown(a.window.decorView) { it is TextView && it.text.toString() == "每周五10:00开新服" }!!.parent as View)
    }

    @Test
    fun theUpdateContentOpensTheOlderVersions() {
        // the detail page shows the latest version's update content; its history lists the other versions only
        val detail = open("intent_game_detail", "game_id" to "g1")
        idleUntil("the update content") {
            // The update content sits lower on the page, so the lists are scrolled until it shows.
            shownTexts(detail).contains("新增御剑飞行，优化新手引导") || false.also { lists(detail.window.decorView).forEach { it.scrollBy(0, 400) } }
        }
        // Robolectric records the started activity without launching it, so the history page is
        // built from the recorded intent.
        Screens.findShown(detail.window.decorView) { it.id == R.id.tv_history }!!.performClick()
        val next = shadowOf(detail).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<AppCompatActivity>, next).setup().get()
        idleUntil("the older version") { shownTexts(a).contains("1.0.0") }
        testing.Draw.screen("D3-history-versions", a)
        // 1.1.0 is the latest version, whose content the detail page showed, so it must not be
        // listed again among older versions.
        assertFalse(shownTexts(a).contains("1.1.0"))
    }

    @Test
    fun articlesListWhatTheServerHolds() {
        val a = open("intent_article", "key_id" to "g1")
        idleUntil("the articles") { shownTexts(a).containsAll(listOf("新手入门：五分钟学会御剑", "元旦活动公告")) }
        testing.Draw.screen("D4-articles", a)
    }

    @Test
    fun aSearchedArticlesPageShowsTheSameAfterItIsRecreated() {
        // The controller is kept, not only the activity, because recreate() is called on the
        // controller later.
        val intent = testing.Routes.intentFor("intent_article", Bundle().apply { putString("key_id", "g1") })
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup()
        idleUntil("the articles") { shownTexts(page.get()).contains("元旦活动公告") }
        // Setting the text starts the search, after which the matching title is shown twice: once
        // in the article list and once in the search list.
        page.get().findViewById<TextView>(R.id.et_input).text = "元旦"
        idleUntil("the search result") { shownTexts(page.get()).count { it == "元旦活动公告" } == 2 }
        // Taken as a full list, so the equality check after recreation also catches rows that show
        // up twice or go missing.
        val shown = shownTexts(page.get())
        // turning the phone recreates the page: its tabs and its search list come back once each
        page.recreate()
        // After recreate() the page is a new activity instance, so page.get() is read again on
        // each check.
        idleUntil("the same page") { shownTexts(page.get()) == shown }
    }

    @Test
    fun aTappedArticleOpensItsPageWithItsGame() {
        val list = open("intent_article", "key_id" to "g1")
        idleUntil("the articles") { shownTexts(list).contains("新手入门：五分钟学会御剑") }
        // The title's TextView need not be clickable itself, so the click goes to its nearest
        // ancestor that has a click listener.
        Screens.findShown(list.window.decorView) { it is TextView && it.text == "新手入门：五分钟学会御剑" }!!
            .let { row -> generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        val next = shadowOf(list).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<AppCompatActivity>, next).setup().get()
        idleUntil("the article page") { a.findViewById<TextView>(R.id.tv_game_name)?.text == "青云问道" }
        testing.Draw.screen("D4-article-page", a)
        // The shadow records the last URL the WebView loaded; it must be the article page for a1.
        assertEquals("https://app-static.example/web/entrance/article/a1", shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun theImageViewerPagesThroughItsImages() {
        // Three image URLs; position 1 opens on the second image, so the counter shows 2/3.
        val urls = arrayListOf("http://stub.base/img/s1.png", "http://stub.base/img/s2.png", "http://stub.base/img/s3.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity::class.java)
            .putStringArrayListExtra("image_urls", urls).putExtra("position", 1)
        val a = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        val pager = a.findViewById<ViewPager>(R.id.view_pager)
        // The pager adapter holds one page per URL.
        assertEquals(3, pager.adapter!!.count)
        assertTrue(shownTexts(a).contains("2/3"))
        testing.Draw.screen("D5-image-viewer", a)
        // Moving to index 2, the third image, and idling the looper lets the counter update to
        // 3/3.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(a).contains("3/3"))
    }
}

/*
 * Robolectric tests for the download manager screen, which route intent_download opens inside
 * ToolbarActivity. One test enqueues a game download, feeds the service's start intents to it by
 * hand until DownloadManager marks the game downloaded, and then finds the game's row in the tasks
 * list. The other seeds the server and the shadow package manager with installed packages and
 * reads the updates tab. The server is shared by the class. Before each test the network is
 * connected and the lifecycle library's shared view-model factory is reset.
 */
package app.download

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.data2.DownloadStatus
import app.download.install.AutoUpdateFragment
import app.download.install.DownloadTaskFragment
import app.download.install.InstalledGameAdapter
import app.download.install.UpdateListAdapter
import app.model2.Game
import com.gh.zqzs.common.download_refactor.FileDownloadService
import com.gh.zqzs.common.view.ToolbarActivity
import com.gh.zqzs.data.Apk
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.download.DownloadFragment
import download.DownloadController
import download.DownloadManager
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
import testing.DeviceNetwork
import testing.Screens.texts
import testing.Wait.idleUntil

/** The download manager screen (route intent_download) lists the app's download tasks. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerScreenTest {
    companion object {
        /**
         * Started once before the class's tests and stopped after them.
         */
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() { server = testing.StandInServer.start() }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Read on every use, so it always returns the current test's Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun connectNetwork() = DeviceNetwork.connectWifi()

    /** Each test has a fresh Application, but the lifecycle library's factory keeps the first for every view model after it. */
    @Before
    fun freshViewModelApplication() =
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").run { isAccessible = true; set(null, null) }

    @Test
    fun downloadManagerListsTheTask() {
        // The apk's URL points at the server's files path, so the download is served by the test
        // server.
        val game = Game(
            id = "g5", name = "game g5", showName = "game g5",
            apk = Apk(packageName = "com.example.game.g5", name = "game g5", version = "1.0", url = server.baseUrl() + "files/g5.apk", gameId = "g5")
        )
        DownloadController.enqueueGame(game, false, PageTrack("test"))
        // The service is built and created directly. Nothing in the test environment runs it on
        // its own.
        val service = Robolectric.buildService(FileDownloadService::class.java).create().get()
        // Hands each start intent the app recorded to the service's onStartCommand, until
        // nextStartedService returns null and the loop breaks.
        while (true) service.onStartCommand(shadowOf(app).nextStartedService ?: break, 0, 1)
        // Waits until the store's entry for g5 reaches DOWNLOADED.
        idleUntil("download of g5") { DownloadManager.findEntity("g5")?.status == DownloadStatus.DOWNLOADED }

        val intent = testing.Routes.intentFor("intent_download", null)
        val activity = Robolectric.buildActivity(ToolbarActivity::class.java, intent).setup().get()
        // single() also checks that there is exactly one DownloadFragment, and just below, exactly
        // one task list inside it.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
        val tasks = screen.childFragmentManager.fragments.filterIsInstance<DownloadTaskFragment>().single()
        val list = tasks.binding.listLayout.recyclerView
        // Tasks of other tests in this JVM stay in the app's store, so look for this game's row.
        val rows = list.adapter as UpdateListAdapter
        idleUntil("the task in the list") { rows.entities.any { it.id == "g5" } }
        // The row's position is taken from the adapter's entities, because rows from other tests
        // may come before it.
        val position = rows.entities.indexOfFirst { it.id == "g5" }
        // Scrolling creates the view holder at that position; until then
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position)
        idleUntil("the task row") { list.findViewHolderForAdapterPosition(position) != null }
        testing.Draw.screen("O1-download-manager", activity)

        assertTrue(texts(list.findViewHolderForAdapterPosition(position)!!.itemView).contains("game g5"))
        // With a task present, the list's empty view must be hidden.
        assertEquals(View.GONE, tasks.binding.listLayout.emptyLayout.emptyContainer.visibility)
    }

    @Test
    fun updatesTabListsAnInstalledGameWithANewerVersion() {
        // The server lists version 2.0.0 of the package com.example.game.upd.
        server.store().add("games", """{"_id":"g_upd","name":"旧版游戏","show_name":"旧版游戏","update_status":"on","apk":{"package":"com.example.game.upd","version":"2.0.0","version_name":"2.0.0","url":"${server.baseUrl()}files/g_upd.apk"}}""")
        // The device has version 1.0.0 of that package installed, which is older than the server's
        // version, so it should appear as an update.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game.upd"; versionName = "1.0.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game.upd" }
        })
        // g1 at the server's version, with its launcher activity: a row under the update, whose 启动 opens it
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // This version matches the server's version of g1, so its row offers launch instead of
            // update.
            packageName = "com.example.game.g1"; versionName = "1.1.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game.g1" }
        })
        val launcher = ComponentName("com.example.game.g1", "com.example.game.g1.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        // A MAIN/LAUNCHER filter on the component lets the package manager resolve a launch intent
        // for g1.
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        val activity = Robolectric.buildActivity(ToolbarActivity::class.java, testing.Routes.intentFor("intent_download", null)).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
        // Selects the second tab, at index 1, which holds the updates list.
        screen.selectTab(1)
        val updates = screen.childFragmentManager.fragments.filterIsInstance<AutoUpdateFragment>().single()
        val list = updates.binding.listLayout.recyclerView
        idleUntil("the installed game's row") {
            // Each round also moves the looper clock forward 100 ms, so delayed work that fills
            // the list can run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            list.findViewHolderForAdapterPosition(0)?.let { texts(it.itemView).contains("旧版游戏") } == true
        }

        // The cast fails unless the first row comes from InstalledGameAdapter.
        val row = list.findViewHolderForAdapterPosition(0) as InstalledGameAdapter.GameViewHolder
        testing.Draw.screen("O1-updates-tab", activity)
        // The row shows the installed version followed by the server's version.
        assertTrue(texts(row.itemView).contains("版本：1.0.0 - 2.0.0"))
        assertEquals("更新", row.binding.actionButton.text)
        // The app asked the server's install-games endpoint about the installed package by name.
        assertTrue(server.requests("GET", "install-games").any { it.query().contains("com.example.game.upd") })

        idleUntil("the up-to-date game's row") { list.findViewHolderForAdapterPosition(1) != null }
        val installed = list.findViewHolderForAdapterPosition(1) as InstalledGameAdapter.GameViewHolder
        // The up-to-date g1 sits in the second row, and its button reads launch.
        assertEquals("启动", installed.binding.actionButton.text)
        installed.binding.actionButton.performClick()
        // Tapping launch starts the component registered above with the launcher filter.
        assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
    }
}

package download

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.view.View
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.appcompat.app.AppCompatActivity
import app.data2.DownloadButtonHolder
import app.data2.DownloadController as ButtonController
import app.data2.DownloadStatus
import app.env.AppDirs
import app.model2.AppInfo
import app.model2.Game
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.download_refactor.FileDownloadService
import com.gh.zqzs.common.widget.ProgressView
import com.gh.zqzs.data.Apk
import com.gh.zqzs.data.PageTrack
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testing.DeviceNetwork

@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() { server = testing.StandInServer.start() }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created lazily and at most once per test instance, so every forwarded intent in a test
     * reaches the same service object.
     */
    private val service by lazy { Robolectric.buildService(FileDownloadService::class.java).create().get() }

    @After
    fun closePages() = testing.Pages.closeAll(server)

    @Before
    fun connectNetwork() = DeviceNetwork.connectWifi()

    /** FileProvider caches its roots statically per authority; each Robolectric test has a fresh data dir. */
    @Before
    fun forgetFileProviderRoots() {
        // Reflection reaches the private static map and empties it, so the next lookup builds its
        // roots from this test's data directory.
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * The package name is com.example.game.<id> and the version is "1.0"; the file the server
     * sends can report a different version.
     */
    private fun game(id: String, url: String) = Game(
        id = id, name = "game $id", showName = "game $id",
        apk = Apk(packageName = "com.example.game.$id", name = "game $id", version = "1.0", url = url, gameId = id)
    )

    /** Hands the intents the app started to the download service, as the system would. */
    private fun deliverServiceIntents() {
        // Takes each started-service intent in order, checks it targets FileDownloadService, and
        // passes it to onStartCommand with flags 0 and start id 1; it returns once the queue is
        // empty.
        while (true) {
            val intent: Intent = shadowOf(app).nextStartedService ?: return
            assertEquals(FileDownloadService::class.java.name, intent.component!!.className)
            service.onStartCommand(intent, 0, 1)
        }
    }

    /** Waits as the other tests do, then runs what the awaited change posted. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // When the condition turns true, the main looper is idled once more so callbacks posted by
        // that change run before the test goes on.
        testing.Wait.idleUntil(what, condition = condition)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The finished package is read at dirPath + fileName + ".apk", while the file being written is
     * read below at dirPath + fileName. findEntity's !! throws if the task is gone.
     */
    private fun apkFile(id: String) = DownloadManager.findEntity(id)!!.let { File(it.dirPath + it.fileName + ".apk") }

    @Test
    fun downloadRunsToAFinishedFileAndHandsItToTheInstaller() {
        // The download is started directly through the controller, with no page, and only moves
        // once deliverServiceIntents passes its intent to the service.
        DownloadController.enqueueGame(game("g1", server.baseUrl() + "files/g1.apk"), false, PageTrack("test"))
        deliverServiceIntents()
        waitFor("download of g1") { DownloadManager.findEntity("g1")?.status == DownloadStatus.DOWNLOADED }

        // the host reads the finished file as the game's own package, at its version
        val pkg = app.packageManager.getPackageArchiveInfo(apkFile("g1").path, 0)!!
        assertEquals("com.example.game.g1", pkg.packageName)
        // 1.1.0 comes from the archive's own manifest, not from the "1.0" set on the Game, so this
        // checks the bytes the server sent.
        assertEquals("1.1.0", pkg.versionName)
        val install = shadowOf(app).nextStartedActivity
        // Reaching DOWNLOADED leads straight to an install activity, which the APK MIME type
        // identifies.
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun theDetailPageButtonDownloadsTheGameAndThenInstallsIt() {
        val intent = testing.Routes.intentFor("intent_game_detail", Bundle().apply { putString("game_id", "g3") })
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
        val button = page.findViewById<ProgressView>(R.id.progress_view)
        // The label carries the package size from the server, so it shows only after the detail
        // has loaded.
        waitFor("the detail page") { button.text == "下载（94.5MB）" }
        // An install begun by an earlier test has ended: the system reports its package added.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game.g1")))
        // Idling delivers the broadcast to the app's receivers before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        // The button needs the download directory to exist with room for the package (Robolectric reports none).
        ShadowStatFs.registerStats(AppDirs.getAssistanceDir().apply { mkdirs() }, 100_000, 100_000, 100_000)
        button.performClick()
        // A service started by an earlier test of this sandbox may already hold the engine, else the app starts it.
        waitFor("the download to start") { shadowOf(app).peekNextStartedService() != null || DownloadManager.findEntity("g3") != null }
        deliverServiceIntents()
        // The install guide comes up over the page with the server's guide for this device.
        waitFor("the install guide") { page.findViewById<View>(R.id.id_install_guide)?.findViewById<TextView>(R.id.tv_install_guide)?.let { it.isShown && it.text.toString() == "安装未知来源应用" } == true }
        waitFor("the install button") { button.text == "安装《星港物语》" }
        assertTrue(apkFile("g3").exists())

        // Discards every activity start recorded so far, so the one read after the click comes
        // from the install button.
        while (shadowOf(app).nextStartedActivity != null) Unit // the automatic install after the download
        button.performClick()
        // peek waits without taking the intent, so the next line receives it.
        waitFor("the installer") { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun failedDownloadIsDroppedWithItsError() {
        DownloadController.enqueueGame(game("g10", server.baseUrl() + "files/g10.apk"), false, PageTrack("test"))
        deliverServiceIntents()
        // Background stats uploads to an unreachable host toast their own errors, so look among all toasts shown.
        waitFor("the 404 answer") { ShadowToast.showedToast("安装包失效，请向客服反馈") }
        // Once removed, findEntity returns null, so the failed task does not stay in progress.
        waitFor("the task to go") { DownloadManager.findEntity("g10") == null }

        // a link that is no http address fails the same way instead of staying in progress
        ShadowToast.reset()
        // The URL has no scheme, so it is not an http address at all.
        DownloadController.enqueueGame(game("g11", "files/g11.apk"), false, PageTrack("test"))
        deliverServiceIntents()
        waitFor("the bad link's error") { ShadowToast.showedToast("安装包失效，请向客服反馈") }
        waitFor("its task to go") { DownloadManager.findEntity("g11") == null }
    }

    @Test
    fun pausedDownloadResumesFromItsBytes() {
        val firstHalf = CountDownLatch(1)
        // 20,000 characters; the first response sends 10,000 of them and then blocks until the
        // pause.
        val content = "0123456789".repeat(2000)
        val ranges = mutableListOf<String?>()
        // Port 0 lets the system choose a free port; the handler reads the port back through
        // address.port.
        val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/slow.apk") { ex ->
                val range = ex.requestHeaders.getFirst("Range").also { ranges.add(it) }
                // Reads only an open-ended "bytes=N-" header, for example "bytes=10000-" gives
                // 10000; no header gives 0.
                val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
                // A resumed request gets 206 with the remaining length, for example 20000 - 10000
                // = 10000 bytes; a fresh request gets 200 with the full 20000.
                ex.sendResponseHeaders(if (from > 0) 206 else 200, (content.length - from).toLong())
                ex.responseBody.use { out ->
                    if (from == 0) {
                        out.write(content.substring(0, content.length / 2).toByteArray())
                        out.flush()
                        // Holds the first response half-sent until the test has pressed pause, at
                        // most 10 seconds.
                        firstHalf.await(10, TimeUnit.SECONDS)
                    }
                    // A fresh request then sends the second half from 10000; a resumed one sends
                    // everything from its own offset.
                    out.write(content.substring(maxOf(from, content.length / 2)).toByteArray())
                }
            }
            start()
        }
        try {
            DownloadController.enqueueGame(game("g2", "http://127.0.0.1:${files.address.port}/slow.apk"), false, PageTrack("test"))
            deliverServiceIntents()
            // The partial file reaching 10,000 bytes means the first half is on disk and the
            // server is waiting.
            waitFor("the first half") { DownloadManager.findEntity("g2")?.let { File(it.dirPath + it.fileName).length() } == content.length / 2L }

            // the running download's circular button pauses it
            val row = android.view.LayoutInflater.from(app).inflate(R.layout.item_download_game, null)
            val container = row.findViewById<android.widget.LinearLayout>(R.id.container_download)
            val g2 = game("g2", "")
            val holder = DownloadButtonHolder(container, ButtonController(app, com.gh.zqzs.App.app.appComponent), g2, PageTrack("test"))
            // Registers the holder as a listener for g2, so its circular button acts on the
            // running task.
            DownloadManager.addListener(AppInfo(g2.gameId, g2.version, g2.apk!!.packageName, g2.updateStatus), holder)
            container.findViewById<View>(R.id.btn_circle_download).performClick()
            // Released only after the click, so the pause is requested while the first response is
            // still open.
            firstHalf.countDown()
            waitFor("the pause") { DownloadManager.findEntity("g2")?.status == DownloadStatus.PAUSED }
            DownloadController.resumeDownload("g2", false)
            waitFor("the rest") { DownloadManager.findEntity("g2")?.status == DownloadStatus.DOWNLOADED }

            assertEquals(content, apkFile("g2").readText())
            // Exactly two requests: the first with no Range, and the resume from byte 10000, not a
            // restart from zero.
            assertEquals(listOf(null, "bytes=${content.length / 2}-"), ranges)
        } finally {
            // Stopped with no delay, in finally, so a failed test still frees the port.
            files.stop(0)
        }
    }
}

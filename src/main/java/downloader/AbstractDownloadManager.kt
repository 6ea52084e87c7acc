/*
 * Downloads registered requests on a shared pool of daemon threads, writing each to a file under
 * its path and resuming with an HTTP Range header from the file's current length. startDownload
 * puts a request in the pool and schedules it. schedule either queues it, when the number of
 * DOWNLOADING requests has reached maxConcurrency, or takes a new generation, marks it DOWNLOADING
 * and runs transfer on the executor. pauseDownload and cancelTask change the state and cancel the
 * OkHttp call, and the transfer loop stops once the state or generation it started with has
 * changed. Size, redirect, progress, speed, errors and state changes go to the request's own
 * DownloadCallback.
 */
package downloader

import app.util.Md5Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Runs requests over HTTP into their files, at most maxConcurrency at once (the rest wait QUEUED),
 * resuming from the bytes already on disk, and reports to each request's manager.
 */
abstract class AbstractDownloadManager {

    /**
     * Maps uniqueId to request in a concurrent map and holds the concurrency limit, which starts
     * at Int.MAX_VALUE, so nothing is queued until setMaxConcurrency lowers it.
     */
    class RequestPool {
        private val map = ConcurrentHashMap<String, DownloadRequest>()
        var maxConcurrency = Int.MAX_VALUE
            private set

        fun setMaxConcurrency(max: Int) {
            maxConcurrency = max
        }

        fun getRequest(id: String): DownloadRequest? = map[id]

        /**
         * An unregistered id, or a request whose state is still null, reads as UNKNOWN.
         */
        fun getState(id: String): DownloadState = map[id]?.state ?: DownloadState.UNKNOWN

        fun put(id: String, request: DownloadRequest) {
            map[id] = request
        }

        fun remove(id: String): DownloadRequest? = map.remove(id)

        /**
         * Copies the values into a new list, so callers can iterate while other threads put or
         * remove.
         */
        fun all(): List<DownloadRequest> = ArrayList(map.values)
    }

    protected val requests = RequestPool()
    private val client = OkHttpClient()
    /**
     * A cached pool makes threads as needed, so maxConcurrency is the only cap on parallel
     * transfers.
     */
    private val executor = Executors.newCachedThreadPool { Thread(it, "download").apply { isDaemon = true } }

    abstract fun onSpeedChanged(gameId: String, speed: Float)
    abstract fun onDetailChanged(gameId: String?, detail: String?)
    abstract fun onError(id: String, error: DownloadError?)
    abstract fun onBytesChanged(gameId: String, bytes: Long)
    abstract fun onStatusChanged(gameId: String, status: DownloadState)
    abstract fun onProgress(gameId: String, progress: Float)

    open fun startDownload(request: DownloadRequest) {
        // A request with the same uniqueId replaces the earlier map entry.
        requests.put(request.uniqueId, request)
        schedule(request)
    }

    fun getTask(id: String): DownloadRequest =
        requests.getRequest(id) ?: throw IllegalStateException("no download task $id")

    /** Starts a registered request unless it is already transferring. */
    fun startActive(id: String) {
        val request = requests.getRequest(id) ?: return
        // Any state but DOWNLOADING is scheduled again, COMPLETED and failed (PAUSED) included;
        // the transfer then resumes from whatever length the file already has.
        if (request.state != DownloadState.DOWNLOADING) schedule(request)
    }

    fun pauseDownload(id: String) {
        val request = requests.getRequest(id) ?: return
        // Only a running or waiting request can be paused; any other state is ignored.
        if (request.state != DownloadState.DOWNLOADING && request.state != DownloadState.QUEUED) return
        // The state changes before the call is cancelled, so the IOException the cancel causes
        // finds active() false and reports no error; resumeWaiting then hands the freed slot to a
        // queued request.
        setState(request, DownloadState.PAUSED)
        request.call?.cancel()
        resumeWaiting()
    }

    /** Stops and forgets the request; the caller reports the cancellation. */
    fun cancelTask(id: String) {
        // Removing it first keeps it out of later slot counts and resumeWaiting; CANCELLED is set
        // without a callback, and no queued request is started here.
        val request = requests.remove(id) ?: return
        request.state = DownloadState.CANCELLED
        request.call?.cancel()
    }

    /** Starts queued requests while slots are free. */
    fun resumeWaiting() {
        for (request in requests.all()) {
            // A request whose turn has not come is set QUEUED again, with a state callback.
            // Example: limit 2, one running, three queued: the first starts and the other two are
            // re-queued.
            if (request.state == DownloadState.QUEUED) schedule(request)
        }
    }

    /**
     * The lock makes counting the free slots and claiming one a single step, so two callers can't
     * both take the last slot.
     */
    @Synchronized
    private fun schedule(request: DownloadRequest) {
        val active = requests.all().count { it.state == DownloadState.DOWNLOADING }
        if (active >= requests.maxConcurrency) {
            setState(request, DownloadState.QUEUED)
            return
        }
        // The new generation is taken before the state reads DOWNLOADING, so a stopped transfer
        // still winding down never passes for the new one.
        val generation = ++request.generation
        setState(request, DownloadState.DOWNLOADING)
        executor.execute { transfer(request, generation) }
    }

    private fun setState(request: DownloadRequest, state: DownloadState) {
        request.state = state
        request.manager?.onStateChanged(request.uniqueId, state)
    }

    /**
     * A failed request ends PAUSED, and only onError is reported, not onStateChanged.
     */
    private fun fail(request: DownloadRequest, error: DownloadError) {
        request.state = DownloadState.PAUSED
        request.manager?.onError(request.uniqueId, error)
    }

    private fun transfer(request: DownloadRequest, generation: Int) {
        // True only while the request is still DOWNLOADING under this run's generation; a pause or
        // cancel changes the state, and a new schedule changes the generation.
        fun active() = request.state == DownloadState.DOWNLOADING && request.generation == generation
        val id = request.uniqueId
        val callback = request.manager
        if (request.url.isBlank()) {
            fail(request, DownloadError.EMPTY_URL)
            return
        }
        val file = File(request.pathToStore, request.fileName)
        file.parentFile?.mkdirs()
        // The bytes already on disk are the resume offset: 4000 bytes send "Range: bytes=4000-".
        var done = if (file.exists()) file.length() else 0L
        // A link that is no http(s) address fails as an invalid package instead of throwing here.
        val url = HttpUrl.parse(request.url) ?: return fail(request, DownloadError.HTTP_NOT_FOUND)
        val builder = Request.Builder().url(url)
        if (done > 0) builder.header("Range", "bytes=$done-")
        try {
            val call = client.newCall(builder.build())
            // Stored so pauseDownload and cancelTask on other threads can cancel the blocking
            // call.
            request.call = call
            call.execute().use { response ->
                if (response.code() == 404) {
                    fail(request, DownloadError.HTTP_NOT_FOUND)
                    return
                }
                if (!response.isSuccessful) {
                    fail(request, DownloadError.CONNECTION_ERROR)
                    return
                }
                // The URL after OkHttp has followed redirects; request.url itself is left
                // unchanged.
                val finalUrl = response.request().url().toString()
                if (finalUrl != request.url) callback?.onRedirected(id, finalUrl)
                // A server that ignores Range answers 200 with the whole file, so the count
                // restarts and the file is opened for overwriting rather than appending.
                if (response.code() != 206) done = 0L
                val body = response.body() ?: throw IOException("no body")
                val length = body.contentLength()
                // An unknown length is -1 and passes; an empty body on a resumed request also
                // passes.
                if (length == 0L && done == 0L) {
                    fail(request, DownloadError.CONTENT_LENGTH_IS_ZERO)
                    return
                }
                // The server sends only the rest: 4000 on disk plus a 6000-byte body gives 10000.
                // An unknown length leaves total at -1, so no size is reported and no fractions
                // are sent.
                val total = if (length > 0) done + length else -1L
                if (total > 0) {
                    request.totalBytes = total
                    callback?.onSize(id, total)
                }
                FileOutputStream(file, done > 0).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    var lastTime = System.currentTimeMillis()
                    var lastBytes = done
                    while (active()) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        request.downloadedBytes = done
                        val now = System.currentTimeMillis()
                        // Reports at most every 500 ms; 256000 bytes in 500 ms is 250 KB / 0.5 s =
                        // 500 KB/s.
                        if (now - lastTime >= 500) {
                            callback?.onSpeed(id, (done - lastBytes) / 1024f / ((now - lastTime) / 1000f))
                            if (total > 0) callback?.onProgress(id, done.toFloat() / total)
                            lastTime = now
                            lastBytes = done
                        }
                    }
                }
                // A stopped run returns silently; the partial file stays for the next resume.
                if (!active()) return
                request.totalBytes = done
                callback?.onProgress(id, 1f)
                val md5 = request.md5
                // The case-insensitive check runs only when md5 is set; on a mismatch the file is
                // deleted, so the next attempt starts from zero.
                if (!md5.isNullOrBlank() && !md5.equals(Md5Utils.md5File(file), true)) {
                    file.delete()
                    fail(request, DownloadError.FILE_CORRUPTED)
                    return
                }
                setState(request, DownloadState.COMPLETED)
            }
        } catch (e: IOException) {
            // Covers read errors, a missing body and the IOException from a cancelled call; only
            // the last is silent, because active() is already false.
            if (active()) fail(request, DownloadError.CONNECTION_ERROR)
        }
    }
}

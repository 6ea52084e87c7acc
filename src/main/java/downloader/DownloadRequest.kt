package downloader

import android.content.Context
import downloader.callback.DownloadCallback
import okhttp3.Call

/** One file to fetch from url into pathToStore + fileName, identified by uniqueId. */
open class DownloadRequest(
    var url: String,
    var uniqueId: String,
    var fileName: String,
    var pathToStore: String,
    var md5: String?,
    var pageName: String,
    var update: Boolean,
    var demoDownload: Boolean,
    val context: Context?
) {
    var autoDownload = false
    @Volatile
    var state: DownloadState? = null
    var downloadedBytes = 0L
    var totalBytes = 0L
    var manager: DownloadCallback? = null
    var meta: HashMap<String, String> = HashMap()

    // Each start of a transfer gets a new generation; a stopped one finds it changed and quits.
    @Volatile
    internal var generation = 0
    @Volatile
    internal var call: Call? = null

    override fun toString() = "DownloadRequest(id=$uniqueId, url=$url, state=$state)"
}

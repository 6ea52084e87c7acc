package downloader.callback

import downloader.DownloadError
import downloader.DownloadState

/** Receives a request's events; fraction is 0..1, speed in KB/s. */
interface DownloadCallback {
    fun onProgress(id: String, fraction: Float)
    fun onSpeed(id: String, speed: Float)
    fun onStateChanged(id: String, state: DownloadState)
    fun onSize(id: String, size: Long)
    fun onError(id: String, error: DownloadError?)
    fun onRedirected(id: String, redirectedUrl: String)
}

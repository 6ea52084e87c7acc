/*
 * Callbacks through which one download reports progress, speed, size and status.
 */
package app.data2

interface DownloadProgressListener {
    fun onProgress(progress: Float)
    fun onSpeed(speed: Float)
    fun onSize(size: Long)
    fun onStatusChanged(status: DownloadStatus)
}

/*
 * Operations a DownloadAction can request from the download service.
 */
package download

enum class DownloadOperation {
    download,
    pause,
    cancel,
    resume,
    waitWiFi,
    resumeWaiting,
    restart
}

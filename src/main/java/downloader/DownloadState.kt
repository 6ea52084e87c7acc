/*
 * States of a DownloadRequest; RequestPool reports UNKNOWN for unregistered ids.
 */
package downloader

enum class DownloadState {
    UNKNOWN,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    AUTOPAUSED,
    WAITINGWIFI,
    COMPLETED,
    CANCELLED
}

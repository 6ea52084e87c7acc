/*
 * Maps each DownloadStatus to a fixed integer code and back; codes outside 0..7 read as UNKNOWN,
 * and codes don't follow enum order, e.g. DOWNLOADING is 1.
 */
package app.data2

import app.data2.DownloadStatus.*

class DownloadStatusMapper {

    fun toCode(status: DownloadStatus) = when (status) {
        UNKNOWN -> 0
        DOWNLOADING -> 1
        PAUSED -> 2
        INSTALLED -> 3
        DOWNLOADED -> 4
        UPDATABLE -> 5
        WAITINGWIFI -> 6
        QUEUED -> 7
    }

    fun fromCode(code: Int) = when (code) {
        0 -> UNKNOWN
        1 -> DOWNLOADING
        2 -> PAUSED
        3 -> INSTALLED
        4 -> DOWNLOADED
        5 -> UPDATABLE
        6 -> WAITINGWIFI
        7 -> QUEUED
        else -> UNKNOWN
    }
}

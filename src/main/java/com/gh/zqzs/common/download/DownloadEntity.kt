package com.gh.zqzs.common.download

import app.data2.DownloadStatus

/** A download task as stored: the file (dirPath + fileName), the game it installs and its progress. */
data class DownloadEntity(
    var id: String = "",
    var url: String = "",
    var dirPath: String = "",
    var fileName: String = "",
    var timestamp: Long = 0L,
    var packageName: String = "",
    var icon: String = "",
    var displayName: String = "",
    var version: String = "",
    var size: String = "",
    var category: String = "",
    var pageName: String = "",
    var demoDownload: Boolean = false,
    var update: Boolean = false,
    var isAutoDownload: Boolean = false,
    var meta: HashMap<String, String> = HashMap(),
    var status: DownloadStatus = DownloadStatus.UNKNOWN,
    var progress: Float = 0f,
    var downloadedBytes: Long = 0L,
    var totalBytes: Long = 0L,
    var speed: Float = 0f,
    var redirectedUrl: String = ""
)

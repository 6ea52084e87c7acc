package app.data2

/**
 * The declaration order differs from the DownloadStatusMapper codes, so ordinal is not the stored
 * code.
 */
enum class DownloadStatus {
    UNKNOWN,       // 未知
    INSTALLED,     // 已安装
    DOWNLOADED,    // 已下载
    UPDATABLE,     // 可更新
    PAUSED,        // 已暂停
    DOWNLOADING,   // 下载中
    WAITINGWIFI,   // 等待WIFI
    QUEUED         // 排队中
}

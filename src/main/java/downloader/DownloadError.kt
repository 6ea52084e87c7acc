/*
 * Reasons a transfer fails, handed to DownloadCallback.onError.
 */
package downloader

enum class DownloadError {
    EMPTY_URL,
    HTTP_NOT_FOUND,
    CONNECTION_ERROR,
    CONTENT_LENGTH_IS_ZERO,
    FILE_CORRUPTED
}

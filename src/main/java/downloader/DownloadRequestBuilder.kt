/*
 * Collects a request's fields through chainable setters and builds a DownloadRequest. Every field
 * starts empty, false or null, and md5 is passed as null, so the transfer skips the checksum
 * unless md5 is set on the request later.
 */
package downloader

import android.content.Context

class DownloadRequestBuilder {
    private var id = ""
    private var fileName = ""
    private var url = ""
    private var dirPath = ""
    private var pageName = ""
    private var demoDownload = false
    private var update = false
    private var context: Context? = null
    private var meta: HashMap<String, String> = HashMap()

    fun id(id: String) = apply { this.id = id }
    fun fileName(fileName: String) = apply { this.fileName = fileName }
    fun url(url: String) = apply { this.url = url }
    fun dirPath(dirPath: String) = apply { this.dirPath = dirPath }
    fun pageName(pageName: String) = apply { this.pageName = pageName }
    fun demoDownload(demoDownload: Boolean) = apply { this.demoDownload = demoDownload }
    fun update(update: Boolean) = apply { this.update = update }
    fun context(context: Context?) = apply { this.context = context }
    /**
     * Keeps the caller's map itself, so later changes to it show in the built request.
     */
    fun meta(meta: HashMap<String, String>) = apply { this.meta = meta }

    /**
     * Arguments follow DownloadRequest's constructor order: url before id, and dirPath becomes
     * pathToStore.
     */
    fun createDownloadRequest(): DownloadRequest =
        DownloadRequest(url, id, fileName, dirPath, null, pageName, update, demoDownload, context).also {
            it.meta = meta
        }
}

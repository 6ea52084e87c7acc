/*
 * Wraps an Apk as a download request: its url, taskId and md5 pass through, and the id is
 * generated from name, version and current time.
 */
package app.data2

import android.content.Context
import downloader.DownloadRequest
import downloader.IdGenerator
import com.gh.zqzs.data.Apk

class ApkDownloadTask(
    val apk: Apk,
    dirPath: String,
    pageName: String,
    update: Boolean,
    demoDownload: Boolean,
    context: Context
) : DownloadRequest(apk.url, apk.taskId,
        IdGenerator.generateUniqueId(apk.name + apk.version + System.currentTimeMillis()).substring(16),
        dirPath, apk.md5, pageName, update, demoDownload, context)

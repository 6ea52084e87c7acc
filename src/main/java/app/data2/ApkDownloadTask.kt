package app.data2

import android.content.Context
import app.downloader.DownloadRequest
import app.downloader.IdGenerator
import app.http.HttpClient
import com.gh.zqzs.data.Apk

class ApkDownloadTask(
    val apk: Apk,
    pathToStore: String,
    pageName: String,
    isDownloadAllType: Boolean,
    isReplaceByName: Boolean,
    context: Context,
    httpClient: HttpClient,
    fallbackToGlobalProxy: Boolean
) : DownloadRequest(apk.url,
        IdGenerator.generateUniqueId(apk.name + apk.version + System.currentTimeMillis()).substring(16),
        pathToStore, apk.md5, pageName, isReplaceByName, isDownloadAllType, context, httpClient, fallbackToGlobalProxy)

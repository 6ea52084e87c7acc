/*
 * Holds the download task list and its size for the download task screen. refreshDownloads reads
 * DownloadManager.downloadList on the app executor and posts the count and the list.
 * observePackageEvents runs it once right away and again on every package added, removed or
 * replaced event and on download-list changes. The subscriptions are kept in compositeDisposable.
 * Download actions go to DownloadController, and startDownload also fetches an install guide for
 * guideLiveData.
 */
package app.download.install

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.util.ApkInstaller
import app.util.ToastUtils
import app.base.BaseViewModel
import com.gh.zqzs.App
import com.gh.zqzs.common.download.DownloadEntity
import download.DownloadController
import download.DownloadManager
import app.event.EventMessage
import app.event.EventMessage.EventAction
import app.event.RxBus
import gamedetail.InstallGuideBean
import io.reactivex.schedulers.Schedulers

class DownloadViewModel(application: Application) : BaseViewModel(application) {

    private var isGuideRequested = false
    private var downloadCount = 0

    val downloadsLiveData = MutableLiveData<List<DownloadEntity>>()
    val downloadCountLiveData = MutableLiveData<Int>()
    val guideLiveData = MutableLiveData<InstallGuideBean>()

    /**
     * postValue is needed because this runs on the executor thread; the count is posted before the
     * list, and downloadCount keeps the same size.
     */
    private fun refreshDownloads() {
        App.app.appComponent.executor.execute {
            val entities = DownloadManager.downloadList
            downloadCount = entities.size
            downloadCountLiveData.postValue(entities.size)
            downloadsLiveData.postValue(entities)
        }
    }

    fun observePackageEvents() {
        refreshDownloads()
        // Each of the four bus subscriptions only re-reads the whole list, so any number of events
        // gives the same result.
        compositeDisposable.add(RxBus.toObservable(EventAction.ACTION_PACKAGE_ADDED, EventMessage::class.java).subscribe { refreshDownloads() })
        compositeDisposable.add(RxBus.toObservable(EventAction.ACTION_PACKAGE_REMOVED, EventMessage::class.java).subscribe { refreshDownloads() })
        compositeDisposable.add(RxBus.toObservable(EventAction.ACTION_PACKAGE_REPLACED, EventMessage::class.java).subscribe { refreshDownloads() })
        compositeDisposable.add(RxBus.toObservable(EventAction.ACTION_DOWNLOAD_LIST_CHANGED, EventMessage::class.java).subscribe { refreshDownloads() })
    }

    fun installDownloadedApk(id: String, dir: String) {
        // dir is a path without the extension: for dir "/d/game" the archive "/d/game.apk" is
        // parsed, but the installer is given "/d/game". If the archive can't be parsed, the user
        // gets a toast and the task is cancelled so it can be downloaded again.
        if (App.app.packageManager.getPackageArchiveInfo(dir + ".apk", 0) == null) {
            ToastUtils.show("解析包出错（可能被误删了），请重新下载")
            DownloadController.cancelById(id)
        } else {
            ApkInstaller.install(App.app, dir)
        }
    }

    fun cancelDownload(id: String) = DownloadController.cancelById(id)

    fun pauseDownload(id: String) = DownloadController.pauseDownload(id)

    /**
     * 开始下载
     */
    fun startDownload(id: String, forceWifi: Boolean) {
        // The flag is set before the request and is never cleared here, so the guide is requested
        // at most once per view model, even if that request fails. No request is made while an
        // install is running.
        if (!ApkInstaller.isInstalling() && !isGuideRequested) {
            isGuideRequested = true
            addDisposable(
                ApiClient.appApi.getInstallGuideList()
                    .subscribeOn(Schedulers.io())
                    .subscribe({ installGuideBeans ->
                        InstallGuideHelper.findGuide(installGuideBeans)?.let { installGuideBean ->
                            guideLiveData.postValue(installGuideBean)
                        }
                    }, {

                    })
            )
        }
        // Resuming does not wait for the guide request, which runs on its own on the IO scheduler.
        DownloadController.resumeDownload(id, forceWifi)
    }
}

/*
 * Supplies the home screen with its tab list and badge state through LiveData. The constructor
 * subscribes to three EventBus actions. Download-size updates post true to downloadSizeLiveData,
 * notice updates split a Pair into the posted noticeLiveData value and the private hasNotice flag,
 * and logout clears both. loadHomeTabs fetches the tabs on an io thread, rewrites one tab's
 * target, and delivers the list on the main thread, or posts an error LoadState instead. All
 * subscriptions share compositeDisposable, and its disposed state also serves as the liveness
 * check.
 */
package home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.LoadState
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.base.BaseViewModel
import com.gh.zqzs.data.HomeTabs
import app.event.EventBus
import app.event.EventMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeTabViewModel(application: Application) : BaseViewModel(application) {


    val tabsLiveData = MutableLiveData<List<HomeTabs>>()
    val downloadSizeLiveData = MutableLiveData<Boolean>()
    val noticeLiveData = MutableLiveData<Boolean>()
    val loadStatus = MutableLiveData<LoadState>()

    /**
     * Holds the second half of the last notice Pair. It is exposed read-only through noticeFlag
     * and is never posted to a LiveData, so readers must poll it.
     */
    private var hasNotice: Boolean = false
    val noticeFlag: Boolean
        get() = hasNotice

    init {
        // The companion handlers receive the view model explicitly. Each subscription is held by
        // compositeDisposable and ends when that container is disposed.
        compositeDisposable.add(EventBus.toObservable(EventMessage.EventAction.ACTION_UPDATE_DOWNLOAD_SIZE, EventMessage::class.java)
                .subscribe { onDownloadSizeAction(this, it) })

        compositeDisposable.add(EventBus.toObservable(EventMessage.EventAction.ACTION_UPDATE_NOTICE_SIZE, EventMessage::class.java)
                .subscribe { onNoticeSizeAction(this, it) })

        compositeDisposable.add(EventBus.toObservable(EventMessage.EventAction.ACTION_LOGOUT, EventMessage::class.java)
                .subscribe { onLogoutAction(this, it) })
    }

    private fun onDownloadSizeChanged() {
        downloadSizeLiveData.postValue(true)
    }

    /**
     * first drives the observable badge, while second only updates hasNotice. For example,
     * Pair(true, false) shows the badge while noticeFlag reads false.
     */
    private fun updateNotice(notice: Pair<Boolean, Boolean>) {
        noticeLiveData.postValue(notice.first)
        hasNotice = notice.second
    }

    fun loadHomeTabs() {
        // Once the view model is cleared, no request is made and no state is posted.
        if (isActive()) {
            compositeDisposable.add(ApiClient.appApi
                    .getHomepageTabs()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ApiCallback<List<HomeTabs>>() {
                        override fun showError(error: NetworkError) {
                            super.showError(error)
                            // Checked again because the view model may have been cleared while the
                            // request was running; in that case no error state is shown.
                            if (isActive()) {
                                // Error code 7777 is reported as CONNECT_TIMEOUT and any other
                                // code as UNKNOWN, both with an empty message.
                                if (error.code == 7777) {
                                    loadStatus.postValue(LoadState(LoadState.LoadStatus.ERROR, "", LoadState.NetworkErrorType.CONNECT_TIMEOUT))
                                } else {
                                    loadStatus.postValue(LoadState(LoadState.LoadStatus.ERROR, "", LoadState.NetworkErrorType.UNKNOWN))
                                }
                            }
                        }

                        override fun onSuccess(data: List<HomeTabs>) {
                            for (item in data) {
                                // A tab with this exact title is redirected to a fixed lannelia id,
                                // so the container builds LanneliaListFragment for it.
                                if ("找新游" == item.title) {
                                    item.target.type = "lannelia"
                                    item.target.id = "636cc61fbc384a3d012d2644"
                                }
                            }
                            // Set with value rather than postValue, because observeOn already
                            // delivers this callback on the main thread.
                            tabsLiveData.value = data
                        }
                    }))
        }
    }


    /**
     * Returns true until compositeDisposable is disposed. A disposed CompositeDisposable
     * immediately disposes anything added to it, so this guard keeps loadHomeTabs from starting a
     * request that would be cancelled at once.
     */
    private fun isActive() = !compositeDisposable.isDisposed

    companion object {
        private fun onDownloadSizeAction(viewModel: HomeTabViewModel, message: EventMessage) {
            viewModel.onDownloadSizeChanged()
        }

        private fun onNoticeSizeAction(viewModel: HomeTabViewModel, message: EventMessage) {
            // The sender must put a Pair<Boolean, Boolean> in data; anything other than a Pair
            // makes this cast throw inside the subscriber.
            viewModel.updateNotice(message.data as Pair<Boolean, Boolean>)
        }

        private fun onLogoutAction(viewModel: HomeTabViewModel, message: EventMessage) {
            // Logout resets both the badge and hasNotice to false.
            viewModel.updateNotice(Pair(false, false))
        }
    }
}

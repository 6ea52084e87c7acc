/*
 * Loads rebate activity info for gameId and exposes it through rebateInfoLiveData. loadingLiveData
 * is set to true at the start and back to false on either outcome. When gameId is null or empty,
 * the chain starts from an error instead of a request, so the failure path runs without any
 * network call. On success the extracted RebateActiviteInfo is also cached in rebateInfo, and the
 * subscription is registered through addDisposable.
 */
package rebate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.LogUtil
import app.base.BaseViewModel
import com.gh.zqzs.view.game.rebate.RebateApplyHistory
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RebateViewModel(application: Application) : BaseViewModel(application) {
    val loadingLiveData = MutableLiveData<Boolean>()
    val rebateInfoLiveData = MutableLiveData<RebateActiviteInfo>()
    /**
     * Must be set before loadData, which reads it only once, while building the chain.
     */
    var gameId: String? = null
    var rebateInfo: RebateActiviteInfo? = null

    fun loadData() {
        loadingLiveData.postValue(true)
        val single: Single<RebateActiviteInfo> =
                if (gameId.isNullOrEmpty()) {
                    // This error is a bare Throwable with no message, and doOnError still logs it
                    // before it reaches the callback.
                    Single.error(Throwable())
                } else {
                    ApiClient
                            .appApi
                            .getRebateApplyData(gameId!!)
                            .subscribeOn(Schedulers.io())
                            .map { extractRebateInfo(it) }
                }
        val disposable = single
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { logError(it) }
                .subscribe(object : ApiCallback<RebateActiviteInfo>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        loadingLiveData.postValue(false)
                    }

                    override fun onSuccess(data: RebateActiviteInfo) {
                        rebateInfoLiveData.postValue(data)
                        loadingLiveData.postValue(false)
                    }
                })
        addDisposable(disposable)
    }

    private fun extractRebateInfo(history: RebateApplyHistory): RebateActiviteInfo {
        val info = history.activityInfo
        rebateInfo = info
        return info
    }

    companion object {
        private fun logError(error: Throwable) {
            LogUtil.logError(error.stackTraceToString())
        }
    }
}

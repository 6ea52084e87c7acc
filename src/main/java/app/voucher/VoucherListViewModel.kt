/*
 * Fetches the voucher-center banners on each loadVouchers call and publishes them through the
 * vouchers LiveData.
 */
package app.voucher

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model2.VoucherCenterBanner
import app.network.ApiCallback
import app.network.ApiClient
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/** 代金券列表 ViewModel */
class VoucherListViewModel(app: Application) : BaseViewModel(app) {

    val vouchers = MutableLiveData<List<VoucherCenterBanner>?>()
    private val application: Application

    fun loadVouchers() {
        // The request runs on an io thread and delivers on the main thread. Only a successful
        // response changes vouchers, and the subscription is kept in disposables.
        disposables.add(ApiClient.appApi.getVoucherCenterBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<List<VoucherCenterBanner>>() {
                    override fun onSuccess(data: List<VoucherCenterBanner>) {
                        vouchers.value = data
                    }
                }))
    }

    init {
        this.application = app
    }
}

/*
 * Holds the voucher list filter and loads both list pages and single voucher details. The fragment
 * sets the type and sort key before pages are requested, and loadPage sends them with every page
 * request. fetchVoucher requests one voucher on the io scheduler and delivers the result on the
 * main thread into voucherData. A success stores the voucher, and any error stores null, which the
 * fragment treats as a failure.
 */
package app.voucher2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.Voucher
import app.network.ApiClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class VoucherListViewModel2(application: Application) : BaseListViewModel<Voucher, Voucher>(application, 20) {

    private var voucherType = ""

    private var sortKey = ""

    private val voucherData = MutableLiveData<Voucher?>()

    override fun loadPage(page: Int): Single<List<Voucher>> {
        // The page size of 20 matches the value passed to the base constructor.
        return ApiClient.appApi.getFilteredUserVouchers(voucherType, sortKey, page, 20)
    }

    override fun mapItems(listData: List<Voucher>): List<Voucher> {
        return listData
    }

    fun fetchVoucher(voucherId: String) {
        // The subscription is kept in the inherited disposables container.
        disposables.add(ApiClient.appApi.getUserVoucherDetail(voucherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    postVoucher(it)
                }, {
                    postError(it)
                }))
    }

    fun getVoucherData(): MutableLiveData<Voucher?> {
        return voucherData
    }

    fun setSortKey(sortKey: String) {
        this.sortKey = sortKey
    }

    fun setVoucherType(voucherType: String) {
        this.voucherType = voucherType
    }

    private fun postVoucher(voucher: Voucher?) {
        // Assigning value directly is allowed here because observeOn delivers on the main thread.
        voucherData.value = voucher
    }

    private fun postError(e: Throwable?) {
        // The error itself is dropped; null is the only failure signal that observers receive.
        voucherData.value = null
    }
}

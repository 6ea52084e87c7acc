/*
 * A paged list of the user's recharge orders between startTime and endTime, 20 per page. It
 * reloads from the first page whenever a login-success event arrives. Both times are sent to
 * getOrders exactly as stored.
 */
package app.recharge.list

import android.app.Application

import app.event.EventMessage
import app.event.RxBus
import app.list.BaseListViewModel
import app.model2.Recharge
import app.network.ApiClient

import io.reactivex.Single

class RechargeListViewModel(application: Application) :
    BaseListViewModel<Recharge, Recharge>(application, 20) {

    /**
     * This stays at the default constant unless setStartTime is called.
     */
    private var startTime = 1420070400L

    /**
     * The value is in seconds and computed once when the view model is built, so it does not
     * advance later unless setEndTime is called.
     */
    private var endTime = System.currentTimeMillis() / 1000

    init {
        // The subscription goes into the base class's disposables.
        disposables.add(
            RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
                .subscribe { onLoginSuccess(this, it) }
        )
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    /**
     * The page size 20 here matches the 20 passed to the base class.
     */
    override fun loadPage(page: Int): Single<List<Recharge>> {
        return ApiClient
            .appApi
            .getOrders(page, 20, startTime, endTime)
    }

    /**
     * Items are returned unchanged, since the source and display types are both Recharge.
     */
    override fun mapItems(listData: List<Recharge>): List<Recharge> {
        return listData
    }

    companion object {

        /**
         * The message is ignored; any login success restarts loading from the first page.
         */
        private fun onLoginSuccess(
            viewModel: RechargeListViewModel,
            message: EventMessage
        ) {
            viewModel.loadInitial()
        }
    }
}

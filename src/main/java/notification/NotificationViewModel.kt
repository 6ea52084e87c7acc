/*
 * Supplies notification pages to the base list view model, 20 items per page, passing the API
 * results through unchanged.
 */
package notification

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Notification
import app.network.ApiClient
import io.reactivex.Single

class NotificationViewModel(application: Application) : BaseListViewModel<Notification, Notification>(application, 20) {
    override fun loadPage(page: Int): Single<List<Notification>> {
        return ApiClient.appApi.getNotifys(page, 20).map { it }
    }

    override fun mapItems(listData: List<Notification>): List<Notification> {
        return listData
    }
}

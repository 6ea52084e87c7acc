/*
 * Loads messages 20 per page from the API and drops every message whose replyStatus is "hide"
 * before the list shows them.
 */
package app.message

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Message
import app.network.ApiClient
import io.reactivex.Single

class MessageViewModel(application: Application) :
    BaseListViewModel<Message, Message>(application, pageSize = 20) {
    override fun loadPage(page: Int): Single<List<Message>> {
        return ApiClient.appApi.getMessages(page, 20).map { it }
    }

    override fun mapItems(listData: List<Message>): List<Message> {
        // Kept messages stay in server order, and a page made only of hidden replies maps to an
        // empty list.
        val filter = ArrayList<Message>()
        for (item in listData) {
            if (item.replyStatus != "hide") {
                filter.add(item)
            }
        }
        return filter
    }
}

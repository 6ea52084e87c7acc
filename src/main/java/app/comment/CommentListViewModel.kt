/*
 * Loads a game's comments page by page through getGameComments, sorted by creation time or by hot.
 * mapItems puts one score row before the mapped comments.
 */
package app.comment

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Comment
import app.network.ApiClient
import io.reactivex.Single

class CommentListViewModel(application: Application) :
    BaseListViewModel<Comment, CommentListItemData>(application, 20) {
    var keyword = ""
    var sortByTime = false

    /**
     * sortByTime selects created_time:-1, otherwise hot:-1.
     */
    private val sortOrder: String
        get() = if (sortByTime) "created_time:-1" else "hot:-1"

    override fun loadPage(page: Int): Single<List<Comment>> {
        return ApiClient.appApi.getGameComments(keyword, page, 20, sortOrder)
    }

    override fun mapItems(listData: List<Comment>): List<CommentListItemData> {
        val data = mutableListOf<CommentListItemData>()
        data.add(CommentListItemData(score = "score"))
        for (item in listData) {
            data.add(CommentListItemData(comment = item))
        }
        return data
    }
}

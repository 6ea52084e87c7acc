package amwaywall

import android.app.Application
import app.list.BaseListViewModel
import app.model2.AmwayWallEntity
import app.network.ApiClient

/** The amway wall's recommendations, page by page; a comment id given by the caller is left out of the list. */
class AmwayWallListViewModel(application: Application) : BaseListViewModel<AmwayWallEntity, AmwayWallEntity>(application, 20) {

    private var commentId = ""

    fun setCommentId(commentId: String) {
        this.commentId = commentId
    }

    override fun loadPage(page: Int) = ApiClient.appApi.getAmways(page, pageSize, commentId.ifEmpty { null })

    override fun mapItems(data: List<AmwayWallEntity>): List<AmwayWallEntity> = data
}

package personalhome

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Comment
import app.network.ApiClient
import io.reactivex.Single

/** The comments tab of a social homepage: the user's comments, page by page. */
class PersonalHomepageViewModel(application: Application) : BaseListViewModel<Comment, Comment>(application, 20) {

    private var userId = ""

    fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun loadPage(page: Int): Single<List<Comment>> =
        ApiClient.appApi.getUserComments(userId, page, pageSize).map { it.toList() }

    override fun mapItems(data: List<Comment>): List<Comment> = data
}

package personalhome

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Fans
import app.network.ApiClient
import io.reactivex.Single

class FansListViewModel(application: Application) :BaseListViewModel<Fans, Fans>(application, 20) {

    private var userId = ""
    private var isFansList = false


    /**
     * When isFansList is true this fetches the user's fans; otherwise it fetches follows.
     * Neither call takes a page: the first page holds the whole list, and later pages are empty.
     */
    override fun loadPage(page: Int): Single<List<Fans>> {
        if (page > 1) return Single.just(emptyList())
        return if (isFansList) {
            ApiClient.appApi.getUserFans(userId)
        } else {
            ApiClient.appApi.getUserFollows(userId)
        }
    }

    override fun mapItems(listData: List<Fans>): List<Fans> {
        return listData
    }

    fun setFansList(isFansList: Boolean) {
        this.isFansList = isFansList
    }

    /**
     * Call before the first fetch; userId starts empty.
     */
    fun setUserId(userId: String) {
        this.userId = userId
    }
}

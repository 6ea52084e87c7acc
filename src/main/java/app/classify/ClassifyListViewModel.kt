/*
 * Supplies paged category choices for one classifyId and flattens them into list rows. loadPage
 * requests 20 entries per page, and mapItems turns each entry into zero, one or two rows for the
 * adapter. classifyId must be set before the first load, since every page request sends it.
 * loadInitial and refresh2 also request the floating icon for the "category" spot after the base
 * behaviour.
 */
package app.classify

import android.app.Application
import lifecycle.AppComponent
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.ChoiceCategory
import app.model2.ClassifyListItem
import app.network.ApiService
import io.reactivex.Single

/**
 * The 20 passed to the base class matches the page size sent in loadPage.
 */
class ClassifyListViewModel(application: Application, private val executor: AppComponent, private var apiService: ApiService) : BaseListViewModel<ChoiceCategory, ClassifyListItem>(application, 20) {
    private val downloadController = DownloadController(application, executor)
    var classifyId = ""

    override fun loadInitial() {
        super.loadInitial()
        getFloatIcon("category")
    }

    override fun refresh2() {
        super.refresh2()
        getFloatIcon("category")
    }

    /**
     * page comes from the base list view model; classifyId is sent as it stands, so an empty value
     * reaches the API unchanged.
     */
    override fun loadPage(page: Int): Single<List<ChoiceCategory>> {
        return apiService.getCategoryChoices(classifyId, page, 20)
    }

    /**
     * For example, a rotation entry gives one banner row, a topic with 9 games gives a topic row
     * plus a games row with the first 6, and a topic whose games is null gives nothing.
     */
    override fun mapItems(listData: List<ChoiceCategory>): List<ClassifyListItem> {
        val items = mutableListOf<ClassifyListItem>()
        listData.forEach {
            if (it.type == "rotation") {
                items.add(ClassifyListItem(rotationDates = it.data))
            } else {
                val topic = it.topic
                if (topic != null) {
                    val games = topic.games
                    if (games != null) {
                        items.add(ClassifyListItem(topic = topic))
                        // 每个专题最多展示6个游戏
                        if (games.size > 6) {
                            // subList returns a view backed by topic.games, not a copy.
                            items.add(ClassifyListItem(games = games.subList(0, 6)))
                        } else {
                            items.add(ClassifyListItem(games = games))
                        }
                    }
                }
            }
        }
        return items
    }

}

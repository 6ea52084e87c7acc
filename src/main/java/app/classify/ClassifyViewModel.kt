/*
 * Holds the request parameters for the category game list and fetches pages of 20 games with them.
 * The fragment changes category, tags, sort and filter through the setters, and each loadPage
 * merges queryParams and then filterParams into a fresh map, so a filter key with the same name
 * wins. It also flattens a category tree into the list the tag grid shows.
 */
package app.classify

import android.app.Application
import lifecycle.AppComponent
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiService
import com.gh.zqzs.data.NewClassify
import io.reactivex.Single

class ClassifyViewModel(application: Application, appExecutor: AppComponent, private var apiService: ApiService) : BaseListViewModel<Game, Game>(application, 20) {

    val downloadController: DownloadController
    /**
     * Each assignment is copied into queryParams under category_id; init puts the starting value
     * there too, since the setter does not run for the initializer.
     */
    var categoryId = "all"
        set(value) {
            field = value
            queryParams["category_id"] = value
        }

    private var queryParams = hashMapOf<String, Any>()
    private var filterParams = hashMapOf<String, Any>()


    init {
        downloadController = DownloadController(application, appExecutor)
        queryParams["category_id"] = "all"
        queryParams["category_ids"] = "all"
        queryParams["sort"] = "hot:-1"

        initFilterDefaults()
    }

    /**
     * Skips categories with id "0" or "1", then adds each remaining category followed by its
     * second-level tags, so a category with tags a and b yields header, a, b. A null classify or
     * null lists give fewer or no items.
     */
    fun buildCategoryItems(classify: NewClassify?): ArrayList<CategoryNameListItemData> {
        val itemList = ArrayList<CategoryNameListItemData>()
        classify?.categories?.forEach {
            if (it.id == "0" || it.id == "1") {
                return@forEach
            }

            itemList.add(CategoryNameListItemData(it))
            it.secondCategories?.forEach { second ->
                itemList.add(CategoryNameListItemData(name = second))
            }
        }
        return itemList
    }

    /**
     * Both maps are copied into a new one on each call, so the request does not change the stored
     * params.
     */
    override fun loadPage(page: Int): Single<List<Game>> {
        val map = hashMapOf<String, Any>()
        map.putAll(queryParams)
        map.putAll(filterParams)

        return apiService.getCategoryGames(map, page, 20)
    }

    override fun mapItems(listData: List<Game>): List<Game> {
        return listData
    }

    /**
     * Keeps the caller's map itself, so a later initFilterDefaults writes its defaults into that
     * same map.
     */
    fun setFilterParams(filterMap: HashMap<String, Any>) {
        filterParams = filterMap
    }

    fun setTagIds(tagIds: String) {
        queryParams["category_ids"] = tagIds
    }


    fun setSortType(sortType: String) {
        queryParams["sort"] = sortType
    }

    /**
     * Overwrites these seven keys with their defaults; any other keys in the current filter map
     * stay as they were.
     */
    fun initFilterDefaults() {
        filterParams["download_status"] = "all"
        filterParams["class"] = "all"
        filterParams["original_tags"] = "all"
        filterParams["size"] = "all"
        filterParams["official_score_float:start"] = 0
        filterParams["official_score_float:end"] = 10
        filterParams["publish_time"] = "all"
    }

}

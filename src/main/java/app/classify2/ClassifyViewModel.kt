/*
 * Supplies the classify page's game pages and its category rows. Sort and tag choices go into
 * sortParams, filter choices replace filterMap, and loadPage merges both into one query map for
 * each 20-game page request. mapItems then drops games that cannot be offered for download.
 * loadClassifies fetches the category rows separately into classifyList.
 */
package app.classify2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.GameClassify
import app.network.ApiClient
import com.gh.zqzs.App
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

// 作用：分类页面的view model
class ClassifyViewModel(application: Application) : BaseListViewModel<Game, Game>(application, 20) {

    // 作用：儲存分类页面的分类列表
    val classifyList = MutableLiveData<List<GameClassify>>()

    /**
     * Download repository handed to each game row's download button through getRepository.
     */
    private val repository = DownloadController(application, App.app.appComponent)

    private var sortParams: MutableMap<String, Any> = hashMapOf()  // 儲存游戏列表排序及标签参数，"sort"：online_time：-1代表按上线时间排序，"sort"：download：-1代表按下载量排序

    /**
     * 过滤参数
     */
    private var filterMap: MutableMap<String, Any> = hashMapOf()

    private var query = ""

    // 作用：把分类页面需要的分类列表加载到 classifyList里面
    fun loadClassifies() {
        ApiClient.appApi.getClassifies()
            .subscribeOn(Schedulers.io())
            .subscribe({
                // postValue is used because the result arrives on an io thread; on error only the
                // stack trace is printed and classifyList keeps its last value.
                classifyList.postValue(it)
            }, {
                it.printStackTrace()
            })
            .let { disposables.add(it) }
    }

    // 作用：加载初始数据
    override fun loadInitial() {
        super.loadInitial()
        getFloatIcon("classify")
    }

    // 作用：刷新数据
    override fun refresh() {
        super.refresh()
        getFloatIcon("classify")
    }

    // 作用：设置过滤参数
    fun setFilterMap(filterMap: HashMap<String, Any>) {
        // Replaces the whole filter map rather than merging into it.
        this.filterMap = filterMap
    }



    /**
     * Both choices write the same "sort" key, so the latest call wins.
     */
    fun setSortByDownload(condition: Boolean) {
        if (condition) {
            sortParams.put("sort","download:-1")
        } else {
            sortParams.put("sort","online_time:-1")
        }
    }

    fun setTags(tagUrl: String) {
        sortParams.put("tags",tagUrl)
    }



    override fun loadPage(page: Int): Single<List<Game>> {

        // sortParams is copied first and filterMap added after, so a key present in both takes
        // filterMap's value; fresh maps per call leave the stored maps untouched.
        return HashMap<String, Any>().also { params ->
            params.putAll(sortParams)
        }.let {
            HashMap<String, Any>().also {map->
                map.putAll(it)
                map.putAll(filterMap)
            }
        }.let {
            ApiClient.appApi.getClassifyGamesNew(page, pageSize, it)
        }
    }

    fun getRepository() = repository

    // 作用：过滤掉已下架的游戏，以及可下载但没有下载地址的游戏
    override fun mapItems(listData: List<Game>): List<Game> {
        val items = mutableListOf<Game>()
        for (i in listData) {
            // Games with status "off" are dropped regardless of their apk.
            if ((i.downloadStatus == "off")) {
                continue
            }
            // For "on" or "demo_download", an apk url of "" is dropped, while a null apk or null
            // url is kept because the null-safe check is not true; other statuses are kept
            // whatever their url.
            if (i.downloadStatus == "on" || i.downloadStatus == "demo_download") {
                if (i.apk?.url?.isEmpty() == true) {
                    continue
                }
            }
            items.add(i)
        }
        return items
    }

}

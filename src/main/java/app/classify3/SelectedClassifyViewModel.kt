/*
 * Backs a classify list in two ways. Paged loading through the base class calls loadPage, which
 * fetches classifyId with the current sort and ignores the page number. loadData fetches
 * classifyId with the fixed "side" argument and posts the list to resultLiveData, which
 * getListData2 returns. A successful load makes later loadData calls do nothing.
 */
package app.classify3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.ClassifyView
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectedClassifyViewModel(application: Application) : BaseListViewModel<ClassifyView, ClassifyView>(application, 20) {

    // 分类id
    var classifyId = ""

    /**
     * Sent as the second argument of getClassifyViews in loadPage only.
     */
    var sort = ""

    /**
     * Returns true for every page number, whatever count the base class checks against it.
     */
    public override fun isWithinPageSize(page: Int): Boolean {
        return true
    }

    /**
     * Holds null after a failed load, so observers can tell a failure from an empty list.
     */
    private val resultLiveData = MutableLiveData<List<ClassifyView>?>()
    private var isLoaded = false

    fun getListData2(): MutableLiveData<List<ClassifyView>?> {
        return resultLiveData
    }

    /**
     * isLoaded only turns true after a successful response. After that, later calls return at
     * once. An error leaves it false, so the call can be made again.
     */
    fun loadData() {
        if (isLoaded) return
        // The request is added to disposables; it runs on the io scheduler and its result is
        // delivered on the main thread.
        disposables.add(ApiClient.appApi.getClassifyViews(classifyId, "side")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<List<ClassifyView>>() {
                    override fun onSuccess(data: List<ClassifyView>) {
                        isLoaded = true
                        resultLiveData.value = data
                    }

                    override fun showError(error: NetworkError) {
                        // The base handling runs first, then the null result is posted.
                        super.showError(error)
                        isLoaded = false
                        resultLiveData.value = null
                    }
                }))
    }

    override fun mapItems(listData: List<ClassifyView>): List<ClassifyView> {
        return listData
    }

    /**
     * The page argument is not used, so every page request sends the same classifyId and sort.
     */
    override fun loadPage(page: Int) = ApiClient.appApi.getClassifyViews(classifyId, sort)
}

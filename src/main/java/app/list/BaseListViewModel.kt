/*
 * A generic list ViewModel that hands paging loads to a ListRepository and turns its raw items
 * into display items. Each repository list change flows from listData through publishList, which
 * posts the result of the subclass's mapItems to outputList. Separately, getFloatIcon fetches
 * floating icons into results and remembers its last arguments so resendLastRequest can repeat the
 * call. The repository and every subscription share one CompositeDisposable, which is disposed in
 * onCleared.
 */
package app.list

import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.model2.FloatIcon as FloatIconInfo
import app.network.ApiClient
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseListViewModel<LD, ILD : Any>(
    application: Application,
    val pageSize: Int
) : AndroidViewModel(application), ListRepository.Listener<List<LD>> {
    val disposables = CompositeDisposable()

    /**
     * The repository gets this ViewModel as its listener and the same CompositeDisposable as the
     * ViewModel's own requests.
     */
    val dataSource = ListRepository<LD>(this, application, disposables)

    val refreshState: LiveData<LoadState> = dataSource.refreshState

    val loadMoreState: LiveData<LoadState> = dataSource.loadMoreState

    val listData: LiveData<List<LD>> = dataSource.items

    private val resultsLiveData = MutableLiveData<List<FloatIconInfo>>()

    val results: MutableLiveData<List<FloatIconInfo>>
        get() = resultsLiveData

    val outputList: MediatorLiveData<List<ILD>> = MediatorLiveData()

    private var link = ""

    private var gameId = ""

    private var lanneliaId = ""

    init {
        // Re-map the repository's list into items whenever it changes
        outputList.removeSource(listData)
        outputList.addSource(listData) { publishList(it) }
    }

    @CallSuper
    open fun loadInitial() {
        dataSource.load(LoadType.INITIAL)
    }

    @CallSuper
    open fun loadMore() {
        dataSource.load(LoadType.LOAD_MORE)
    }

    fun reapplyCurrentList() {
        // Does nothing until the repository has delivered a list.
        listData.value?.let(::publishList)
    }

    @CallSuper
    open fun publishList(listData: List<LD>) {
        // postValue lets this run off the main thread, and quick successive posts may reach
        // observers only as the latest list.
        outputList.postValue(mapItems(listData))
    }

    fun resendLastRequest() {
        // Re-setting the current value makes observers see the existing icons again before the new
        // request completes.
        results.value?.let { results.value = it }
        getFloatIcon()
    }

    @CallSuper
    open fun refresh2() {
        dataSource.load(LoadType.REFRESH)
    }

    /** Reloads from the first page; subclasses hook in by overriding this or [refresh2]. */
    open fun refresh() {
        refresh2()
    }

    @CallSuper
    open fun tapRefresh() {
        dataSource.load(LoadType.TAP_REFRESH)
    }

    override fun isWithinPageSize(index: Int): Boolean {
        // With pageSize 20, indices 0 to 19 return true and 20 returns false.
        return index < pageSize
    }

    /**
     * The defaults reuse the stored arguments, so a call with no arguments repeats the previous
     * request.
     */
    protected fun getFloatIcon(link: String = this.link, gameId: String = this.gameId, lanneliaId: String = this.lanneliaId) {
        this.link = link
        this.gameId = gameId
        this.lanneliaId = lanneliaId
        disposables.add(ApiClient.appApi.getFloatingIcons("com.example.gamebox", link, gameId, lanneliaId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { items -> resultsLiveData.value = items },
                { }
            ))
    }

    abstract fun mapItems(data: List<LD>): List<ILD>

    override fun onCleared() {
        super.onCleared()
        try {
            disposables.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets subclasses chain addDisposable() after subscribe so the subscription ends in onCleared.
     */
    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    companion object
}

package app.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.error.toErrorInfo
import app.util.NetworkUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException

/**
 * Loads a list page by page (pages count from 1) through its [Listener]. A page shorter than the page
 * size ends the list. First loads and refreshes replace the list (and a load still in flight), later
 * pages are appended.
 */
class ListRepository<T>(
    private val listener: Listener<List<T>>,
    private val application: Application,
    private val disposables: CompositeDisposable
) {
    interface Listener<T> {
        fun loadPage(page: Int): Single<out T>

        /** True when a page of [index] items is shorter than a full page. */
        fun isWithinPageSize(index: Int): Boolean
    }

    val refreshState = MutableLiveData<LoadState>()
    val loadMoreState = MutableLiveData<LoadState>()
    val items = MutableLiveData<List<T>>()

    private var page = 1
    private var loading = false
    private var reachedEnd = false
    private var inFlight: Disposable? = null

    fun load(type: LoadType) {
        val firstPage = type != LoadType.LOAD_MORE
        if (!firstPage && (loading || reachedEnd)) return
        inFlight?.let { disposables.remove(it) }
        val state = if (type == LoadType.INITIAL || type == LoadType.LOAD_MORE) loadMoreState else refreshState
        val nextPage = if (firstPage) 1 else page + 1
        loading = true
        state.value = LoadState(LoadState.LoadStatus.LOADING)
        disposables.add(listener.loadPage(nextPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rows ->
                loading = false
                page = nextPage
                reachedEnd = listener.isWithinPageSize(rows.size)
                items.value = if (firstPage) rows else items.value.orEmpty() + rows
                val done = LoadState(if (reachedEnd) LoadState.LoadStatus.REACH_THE_END else LoadState.LoadStatus.SUCCESS)
                if (state === refreshState) {
                    refreshState.value = done
                    loadMoreState.value = LoadState(done.status)
                } else {
                    state.value = done
                }
            }, { error ->
                loading = false
                state.value = errorState(error)
            }).also { inFlight = it })
    }

    /** The failed load's state: the error's message and whether the network, a timeout or the server failed. */
    fun errorState(error: Throwable) =
        LoadState(LoadState.LoadStatus.ERROR, error.toErrorInfo().errorMessage, errorType(error))

    private fun errorType(error: Throwable) = when {
        !NetworkUtils.isNetworkAvailable(application) -> LoadState.NetworkErrorType.NO_INTERNET_CONNECTION
        error is SocketTimeoutException -> LoadState.NetworkErrorType.CONNECT_TIMEOUT
        else -> LoadState.NetworkErrorType.UNKNOWN
    }
}

package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.list.LoadState
import app.util.NetworkUtils
import app.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A view model whose subscriptions end when it is cleared. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val compositeDisposable = CompositeDisposable()

    val disposables: CompositeDisposable get() = compositeDisposable

    /** The outcome of the model's last request, for screens that show errors or stop a spinner. */
    open val loadState = MutableLiveData<LoadState>()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun Disposable.autoDispose() {
        compositeDisposable.add(this)
    }

    /** True when the network is up; otherwise tells the user and answers false. */
    fun checkNetwork(): Boolean {
        if (NetworkUtils.isNetworkAvailable(getApplication())) return true
        ToastUtils.show("网络异常，请检查网络连接")
        return false
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}

/*
 * Keeps search hints fetched from the API with the "default" query and picks one at random. The
 * request starts in init, so it runs once, on the object's first access.
 */
package app.search

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.model2.Search
import app.network.ApiCallback
import app.util.apiRepository
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import java.util.Random
import io.reactivex.schedulers.Schedulers

object SearchHintManager {

    val hints = MutableLiveData<List<String>>()

    init {
        loadHints()
    }

    @SuppressLint("CheckResult")
    private fun loadHints(){
        // The request is subscribed on the io scheduler, so the result can arrive off the main
        // thread.
        apiRepository.searchWelfare(
            "default"
        ).subscribeOn(
            Schedulers.io()
        ).subscribe(HintSubscriber())
    }

    /**
     * Falls back to R.string.search_hint until hints have loaded, or when the loaded list is
     * empty.
     */
    fun pickHint(): String{
        var hint = App.app.resources.getString(R.string.search_hint)
        hints.value?.let {
            if(it.isNotEmpty()){
                hint = it[Random().nextInt(it.size)]
            }
        }
        return hint
    }

    private class HintSubscriber : ApiCallback<List<Search>>(){
        override fun onSuccess(data: List<Search>) {
            // An empty response keeps the previous hints. Entries with a null showName are
            // dropped, and postValue lets this run from a background thread.
            if(data.isNotEmpty()){
                hints.postValue(data.mapNotNull { it.showName })
            }
        }
    }
}

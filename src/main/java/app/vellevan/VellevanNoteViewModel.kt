/*
 * Pages GameServer items from getGamesServers, 20 per page, and separately loads a note for a game
 * id into noteData. type starts empty and is passed unchanged to the request, and mapItems returns
 * each page untouched.
 */
package app.vellevan

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.GameServer
import app.model2.GameServerNote
import app.network.ApiClient
import app.network.JsonResponseHandler
import org.json.JSONObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class VellevanNoteViewModel(application: Application) : BaseListViewModel<GameServer, GameServer>(application, 20) {

    val noteData: MutableLiveData<GameServerNote> = MutableLiveData()

    var type = ""

    fun loadNote(gameId: String) {
        disposables.add(ApiClient.appApi.getGamesServersNotes(gameId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : JsonResponseHandler() {
                    override fun onJson(json: JSONObject) {
                        // postValue is used because this callback runs off the main thread, and
                        // observers of noteData receive the value on the main thread. getString
                        // throws if the JSON has no note field.
                        noteData.postValue(GameServerNote(note = json.getString("note")))
                    }
                }))
    }

    override fun loadPage(page: Int): Single<List<GameServer>> {
        return ApiClient.appApi.getGamesServers(type, page, 20)
    }

    override fun mapItems(listData: List<GameServer>): List<GameServer> {
        return listData
    }
}

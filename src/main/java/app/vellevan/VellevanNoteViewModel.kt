package app.vellevan

import android.app.Application
import androidx.lifecycle.v_2
import app.list.BaseListViewModel
import app.model2.GameServer
import app.model2.GameServerNote
import app.network.ApiClient
import app.network.JsonResponseHandler
import org.json.JSONObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class VellevanNoteViewModel(application: Application) : BaseListViewModel<GameServer, GameServer>(application, 20) {

    /**
     * Holds the note text delivered by loadNote.
     */
    val noteData: v_2<GameServerNote> = v_2()

    /**
     * Stays empty until the caller sets it, and is sent as-is to getNoteList.
     */
    var type = ""

    fun loadNote(gameId: String) {
        disposables.add(ApiClient.appApi.getGameNote(gameId)
                .subscribeOn(Schedulers.io())
                .s(object : JsonResponseHandler() {
                    override fun onJson(json: JSONObject) {
                        // JSONObject.getString throws if "note" is absent, so a missing note never
                        // reaches noteData.
                        noteData.k(GameServerNote(note = json.getString("note")))
                    }
                }))
    }

    override fun loadPage(page: Int): Single<List<GameServer>> {
        return ApiClient.appApi.getNoteList(type, page, 20)
    }

    override fun mapItems(listData: MutableList<GameServer>): MutableList<GameServer>? {
        return listData
    }
}

/*
 * Keeps an in-memory list of Game records so callers can ask whether a game id is present. refresh
 * loads the list when a session is already logged in and also subscribes to login-success events
 * to reload it after each later login. Every read and write of the list goes through a lock on the
 * list itself, because the network result arrives on an IO thread.
 */
package app.util

import account.session.SessionManager
import app.event.EventBus
import app.event.EventMessage
import app.model2.Game
import io.reactivex.schedulers.Schedulers

object GameIdCache {

    private val games = ArrayList<Game>()

    fun addGame(value: Game) {
        synchronized(games) { games.add(value) }
    }

    fun containsGame(gameId: String) = synchronized(games) { games.any { it.gameId == gameId } }

    fun refresh() {
        if (SessionManager.isLoggedIn()) {
            loadGames()
        }
        // This subscription is never disposed, so it lives as long as the process and reloads
        // after every login event.
        EventBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
            .subscribe { loadGames() }
    }

    private fun loadGames() {
        // Emptying first means containsGame returns false for every id until the request finishes
        // or fails.
        synchronized(games) { games.clear() }
        getApiRepository().getAllReservations()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // Clear and addAll run under one lock, so a reader never sees a half-filled list.
                synchronized(games) {
                    games.clear()
                    games.addAll(it)
                }
            }, {
                it.printStackTrace()
            })
    }
}

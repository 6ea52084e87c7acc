/*
 * Loads the user's game reservations page by page and orders them for display. mapItems drops
 * games whose status is "off" and keeps those whose downloadStatus is "on" or "reservation". It
 * makes the onlineTime values unique within each group, then returns the "on" group followed by
 * the "reservation" group, each sorted by onlineTime ascending. A login-success event reloads the
 * list from the first page.
 */
package app.reserved

import android.app.Application
import app.data2.DownloadController
import app.event.EventMessage
import app.event.EventMessage.EventAction
import app.event.RxBus
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiClient
import com.gh.zqzs.App

class ReservedViewModel(application: Application) : BaseListViewModel<Game, Game>(application, pageSize = 20) {

    init {
        disposables.add(
                RxBus.toObservable(EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java).subscribe {
                    loadInitial()
                })
    }

    val downloader = DownloadController(application, App.app.appComponent)
    /**
     * The page size of 20 matches the pageSize passed to the base class.
     */
    override fun loadPage(page: Int) = ApiClient.appApi.getUserGameReservations(page, 20)

    override fun mapItems(listData: List<Game>): List<Game> {
        val data = listData.toMutableList()
        data.removeAll { it.status == "off" }
        val mapOn = mutableMapOf<Long, Int>()
        val mapOff = mutableMapOf<Long, Int>()
        // Each group maps onlineTime to the item's index in data. A duplicate time is bumped
        // upward until it is free, and the new value is written back into the Game itself. For
        // example, with 100 and 101 taken, a new 100 becomes 101 and then 102 through the inner
        // loop. Items with any other downloadStatus are left out.
        for ((index, value) in data.withIndex()) {
            if (value.downloadStatus == "on") {
                while (mapOn.containsKey(value.onlineTime)) {   //发现冲突
                    value.onlineTime += 1
                    for (item in mapOn) {
                        if (item.key == value.onlineTime) value.onlineTime += 1
                    }
                }
                mapOn[value.onlineTime] = index
            } else if (value.downloadStatus == "reservation") {
                while (mapOff.containsKey(value.onlineTime)) {   //发现冲突
                    value.onlineTime += 1
                    for (item in mapOff) {
                        if (item.key == value.onlineTime) value.onlineTime += 1
                    }
                }
                mapOff[value.onlineTime] = index
            }
        }
        val list0 = mutableListOf<Long>()
        for (item in mapOn) {
            list0.add(item.key)
        }
        val list1 = mutableListOf<Long>()
        for (item in mapOff) {
            list1.add(item.key)
        }
        val sortArray0 = list0.toTypedArray()
        // An empty group passes high = -1, so the sort returns immediately.
        quickSort(0, list0.size - 1, sortArray0)
        val sortArray1 = list1.toTypedArray()
        quickSort(0, list1.size - 1, sortArray1)
        // For example, "on" times 300 and 100 plus a reservation at 50 come out as 100, 300, 50.
        val result = mutableListOf<Game>()
        for (item in sortArray0) {
            result.add(data[mapOn[item]!!])
        }
        for (item in sortArray1) {
            result.add(data[mapOff[item]!!])
        }
        return result
    }

    private fun quickSort(low: Int, high: Int, arr: Array<Long>) {
        if (low > high) return
        val key = arr[low]
        var i = low
        var j = high
        while (i != j) {
            // Scanning from the right first means i stops on a value no greater than key, so
            // moving it into arr[low] keeps smaller values left of the pivot.
            while (i < j && arr[j] >= key) {
                j--
            }
            while (i < j && arr[i] <= key) {
                i++
            }
            if (i < j) {
                val temp = arr[i]
                arr[i] = arr[j]
                arr[j] = temp
            }
        }
        arr[low] = arr[i]
        arr[i] = key
        quickSort(low, i - 1, arr)
        quickSort(i + 1, high, arr)
    }

}

/*
 * Loads the full release schedule for the current filterType and category in a single request. It
 * flattens the result into adapter rows: one date header per day, followed by that day's games or
 * a no-games placeholder. While flattening, it records where yesterday, today, tomorrow and the
 * first later day start. It also requests a floating icon on each initial load. When created while
 * the main activity is on top, it signals refreshLiveData whenever download sizes change.
 */
package newgame

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.data2.DownloadController
import app.event.EventMessage
import app.event.RxBus
import app.list.BaseListViewModel
import app.model2.NewGameItem
import app.util.DateFormatter
import com.gh.zqzs.App
import com.gh.zqzs.view.MainActivity
import app.activity.ActivityStack
import io.reactivex.Single

class NewGameListViewModel(application: Application) : BaseListViewModel<NewGameItem, NewGameListItemData>(application, 200) {

    companion object

    private var groupDate = 0L
    private var itemIndex = 0

    var todayPosition = 0

    var yesterdayPosition = 0

    var tomorrowPosition = 0

    var laterPosition = 0
    private var isLaterPositionCalculated = false

    private val downloadController = DownloadController(application, App.app.appComponent)

    val refreshLiveData = MutableLiveData<Boolean>()

    private fun onDownloadSizeUpdated(message: EventMessage) {
        refreshLiveData.setValue(true)
    }

    var filterType: String = "all"

    var category: String? = null

    /**
     * The subscription is held in disposables, so it ends with the view model. It is only made if
     * MainActivity is the current activity when the view model is created.
     */
    init {
        if (ActivityStack.getInstance().currentActivity is MainActivity) {
            disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_UPDATE_DOWNLOAD_SIZE, EventMessage::class.java)
                    .subscribe {
                        onDownloadSizeUpdated(it)
                    })
        }
    }

    override fun loadInitial() {
        super.loadInitial()
        if (category == null) {
            // Without a category, the icon key "new_game" is used.
            getFloatIcon("new_game")
        } else {
            getFloatIcon(category!!)
        }
    }

    override fun loadPage(page: Int): Single<List<NewGameItem>> {
        // The page number is not sent, and a null category is sent as an empty string.
        return ApiClient.appApi.getHistoryNewGames(filterType, category ?: "")
    }

    override fun mapItems(listData: List<NewGameItem>): List<NewGameListItemData> {
        val result = mutableListOf<NewGameListItemData>()
        // All positions are reset because each call rebuilds the whole list from the start.
        // laterPosition stays -1 when no day falls two or more days ahead.
        groupDate = 0L
        itemIndex = 0
        todayPosition = 0
        yesterdayPosition = 0
        tomorrowPosition = 0
        laterPosition = -1
        isLaterPositionCalculated = false
        // Positions are adapter indices that count date headers and placeholder rows. Example: a
        // day with 2 games uses 0 (header), 1 and 2, so the next day's header is at 3. Yesterday,
        // today and tomorrow stay 0 if absent.
        listData.forEachIndexed { index, data ->
            // 记录昨天、今天、明天及之后日期在列表中的位置
            if (DateFormatter.isSameDay(data.date, System.currentTimeMillis() - 24 * 60 * 60 * 1000)) {
                yesterdayPosition = itemIndex
            }

            if (DateFormatter.isSameDay(data.date, System.currentTimeMillis())) {
                todayPosition = itemIndex
            }

            if (DateFormatter.isSameDay(data.date, System.currentTimeMillis() + 24 * 60 * 60 * 1000)) {
                tomorrowPosition = itemIndex
            }

            // Only the first qualifying day is recorded. Example: with yesterday (1 game) and a
            // day three days ahead, the rows are header 0, game 1, header 2, so laterPosition is
            // 2.
            if (!isLaterPositionCalculated && data.date >= DateFormatter.startOfDay(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000) / 1000) {
                isLaterPositionCalculated = true
                laterPosition = itemIndex
            }
            result.add(NewGameListItemData(date = data.date))
            itemIndex++
            if (data.games.isEmpty()) {
                result.add(NewGameListItemData(noGame = ""))
                itemIndex++
            } else {
                data.games.forEach { game ->
                    result.add(NewGameListItemData(game = game))
                    itemIndex++
                }
            }

        }
        return result
    }
}

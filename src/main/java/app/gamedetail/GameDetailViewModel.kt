/*
 * Loads one game's detail by gameId, turns it into an ordered list of typed rows for a detail
 * screen, and publishes that list through items. loadGameDetail fetches the game once and caches
 * it in gameDetail. It then builds the rows and asks for dorsania entries; applyDorsania keeps at
 * most three of them on the cached game and builds the rows again. buildItems lays out the
 * sections and then splices welfare entries into three places by status, relying on row indices
 * fixed earlier in the same pass. Login and novice-reward bus events log an appoint_game event,
 * and submitFeedback posts a version report and reports the outcome through submitSuccess.
 */
package app.gamedetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.event.EventMessage
import app.event.RxBus
import app.list.LoadState
import app.model2.ColumnItem
import app.model2.FloatIcon as FloatIconInfo
import app.model2.Game
import app.model2.GameDetailItemData
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.EventTracker2.logEvent
import app.util.ToastUtils
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.Dorsania
import com.zhiqu.sdk.util.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

class GameDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Must be set before loadGameDetail or logAppointGame, because the detail request, the
     * dorsania request and the logged event all use it.
     */
    var gameId: String = ""
    /**
     * Cache of the last fetched game; while it is non-null, loadGameDetail rebuilds rows from it
     * instead of requesting again, and applyDorsania and submitFeedback read it.
     */
    var gameDetail: Game? = null
    private var pageSource: String = ""

    /**
     * Rows for the screen; set to null when the detail request fails.
     */
    val items = MutableLiveData<List<GameDetailItemData>>()
    /**
     * True after a feedback submission succeeds, false after it fails.
     */
    val submitSuccess = MutableLiveData<Boolean>()
    override val loadState = MutableLiveData<LoadState>()
    val floatIcons = MutableLiveData<List<FloatIconInfo>>()
    private val emptyEvent = MutableLiveData<Any>()

    /**
     * Both bus subscriptions are added to compositeDisposable, so they are disposed together with
     * the request subscriptions.
     */
    init {
        compositeDisposable.add(
            RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
                .subscribe(::onLoginSuccess)
        )
        compositeDisposable.add(
            RxBus.toObservable(EventMessage.EventAction.ACTION_GET_NOVICE_REWARD, EventMessage::class.java)
                .subscribe(::onNoviceRewardGet)
        )
    }

    private fun onLoginSuccess(event: EventMessage) {
        logAppointGame()
    }

    private fun onNoviceRewardGet(event: EventMessage) {
        logAppointGame()
    }

    private fun loadDorsania() {
        // Results arrive on the main thread; errors are only printed, which leaves the rows from
        // the first build in place.
        compositeDisposable.add(
            ApiClient.appApi.getGameLibaos(gameId, 1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyDorsania, ::printError)
        )
    }

    private fun applyDorsania(list: List<Dorsania>) {
        // Caps the list at three: five entries keep indices 0 to 2, and two entries stay as two.
        val displayList = list.subList(0, if (list.size <= 3) list.size else 3)
        gameDetail?.dorsania = displayList
        buildItems(gameDetail)
    }

    private fun printError(error: Throwable) {
        error.printStackTrace()
    }

    fun logAppointGame() {
        logEvent("appoint_game", gameId, "")
    }

    /**
     * True as soon as one entry has status above zero, the same test the welfare pass uses for
     * upcoming rows; an empty list gives false.
     */
    private fun hasUpcomingEntry(list: List<ColumnItem>): Boolean {
        for (item in list) {
            if (item.status > 0) return true
        }
        return false
    }

    /**
     * Maps known article classify keys to localized strings; any other value is returned
     * unchanged, and null becomes an empty string.
     */
    private fun typeLabel(type: String?): String {
        val ctx = getApplication<App>()
        return when (type) {
            "column" -> ctx.getString(R.string.column)
            "rank" -> ctx.getString(R.string.rank)
            "novice" -> ctx.getString(R.string.novice)
            "higher" -> ctx.getString(R.string.higher)
            "middle" -> ctx.getString(R.string.middle)
            "activity" -> ctx.getString(R.string.activity)
            "news" -> ctx.getString(R.string.news)
            "talk" -> ctx.getString(R.string.talk)
            "notice" -> ctx.getString(R.string.notice)
            "no_classify" -> ctx.getString(R.string.no_classify)
            "evaluation" -> ctx.getString(R.string.evaluation)
            else -> type ?: ""
        }
    }

    /**
     * Rebuilds the whole row list from scratch on every call and publishes it with postValue, so
     * it may run on any thread; a null game leaves items untouched.
     */
    private fun buildItems(gameDetail: Game?) {
        if (gameDetail == null) return
        val items = mutableListOf<GameDetailItemData>()
        // Row 0 is always the notice row when upcoming entries exist: either rebateContent is
        // non-empty or hasUpcomingEntry holds. Upcoming rows therefore start at index 1, or at
        // index 2 after the topText row.
        var topGameNum = 1
        // Insertion index for upcoming rows when the topText row sits at index 1.
        var splitGameIndex = 2
        // i, j and k count the closing, closed and upcoming rows already placed, starting at 1, so
        // the last row of a group is the one where the counter equals the group size.
        var i = 1
        var j = 1
        var k = 1
        var commingCount = 0
        var closingCount = 0
        var closedCount = 0
        val welfareItems = gameDetail.welfareContent
        val topText = gameDetail.topText
        // count welfare entries by status: upcoming (> 0), closing (== 0), closed (< 0)
        if (!welfareItems.isNullOrEmpty()) {
            for (item in welfareItems) {
                if (item.status > 0) {
                    commingCount++
                    continue
                }
                if (item.status == 0) {
                    closingCount++
                    continue
                }
                closedCount++
            }
        }

        val rebateContent = gameDetail.rebateContent
        // Only entries whose switchState is on and whose endTime is 0 or not yet past join the
        // notice row.
        if (!rebateContent.isNullOrEmpty()) {
            val noticeList = mutableListOf<ColumnItem>()
            for (item in rebateContent) {
                if (item.switchState == "on") {
                    if (item.endTime == 0L || item.endTime >= TimeUtils.getTime()) {
                        noticeList.add(item)
                    }
                }
            }
            // Sorted by rank ascending and then reversed, so the highest rank comes first: ranks
            // 2, 5, 1 become 1, 2, 5 and then 5, 2, 1.
            if (noticeList.size > 1)
                noticeList.sortWith(Comparator { lhs, rhs -> compareValues(lhs.rank, rhs.rank) })
            noticeList.reverse()
            items.add(GameDetailItemData(notice = noticeList))
        } else if (topText != null && topText.title.isNotBlank() ||
            welfareItems != null && hasUpcomingEntry(welfareItems)
        ) {
            items.add(GameDetailItemData(notice = mutableListOf<ColumnItem>()))
        }
        topText?.let {
            if (it.title.isNotBlank()) {
                items.add(GameDetailItemData(topText = it))
            }
        }
        val images = gameDetail.images
        // The introduction heading appears when there are images or a non-blank introduction, and
        // each of those then gets its own row.
        if ((!images.isNullOrEmpty() || gameDetail.introduction.isNotBlank())) {
            items.add(GameDetailItemData(title = getAppString(R.string.game_introduction)))
        }
        if (!images.isNullOrEmpty()) {
            items.add(GameDetailItemData(images = images))
        }
        if (gameDetail.introduction.isNotBlank()) {
            items.add(GameDetailItemData(introduction = gameDetail.introduction))
        }
        // The whole comment section is skipped when comment status is hide; otherwise the first
        // comment gets position 0, the rest get 1, and a footer row follows.
        gameDetail.comments?.let {
            if (it.isNotEmpty()) {
                val status = gameDetail.comment?.status
                if ("hide" != status) {
                    items.add(GameDetailItemData(title = getAppString(R.string.user_comment)))
                    var index = 0
                    for (comment in it) {
                        if (index == 0) {
                            comment.position = 0
                        } else {
                            comment.position = 1
                        }
                        index++
                        items.add(GameDetailItemData(comment = comment))
                    }
                    items.add(GameDetailItemData(commentFooter = getAppString(R.string.see_all_comment)))
                }
            }
        }
        // Kept in a local so the welfare pass can find this row with indexOf and insert closing
        // entries right after it.
        val gameData = GameDetailItemData(gameInfo = gameDetail)
        items.add(GameDetailItemData(title = getAppString(R.string.game_info)))
        items.add(gameData)
        gameDetail.updateContent?.let {
            // Shown when the content has text or its status is on, so an on status with blank
            // content still yields a heading and a row.
            if (it.content.isNotBlank() || it.status == "on") {
                items.add(GameDetailItemData(title = getAppString(R.string.update_content)))
                items.add(GameDetailItemData(updateContent = it))
            }
        }

        gameDetail.articles?.let {
            if (it.isNotEmpty()) {
                items.add(GameDetailItemData(title = getAppString(R.string.information_strategy)))
                for (article in it) {
                    // Rewrites classify in place. buildItems runs again after loadDorsania, so
                    // labels are mapped a second time; a label that is not a key passes through
                    // unchanged.
                    article.classify = typeLabel(article.classify)
                }
                items.add(GameDetailItemData(articles = it))
            }
        }
        val dorsaniaList = gameDetail.dorsania
        if (!dorsaniaList.isNullOrEmpty()) {
            items.add(GameDetailItemData(title = getAppString(R.string.game_info_tab_dorsania)))
            // Marks each row's place in the group: two entries get 0 and 2, three get 0, 1 and 2,
            // and a single entry keeps the position it already had.
            for ((index, bean) in dorsaniaList.withIndex()) {
                if (dorsaniaList.size == 2) {
                    if (index == 0) {
                        bean.position = 0
                    } else if (index == 1) {
                        bean.position = 2
                    }
                } else if (dorsaniaList.size >= 3) {
                    if (index == 0) {
                        bean.position = 0
                    } else if (index in 1..dorsaniaList.size - 2) {
                        bean.position = 1
                    } else {
                        bean.position = 2
                    }
                }
                items.add(GameDetailItemData(dorsania = bean))
            }
        }
        // A servers list gives one row per server; with no servers, non-blank notes become a
        // single row wrapped in a ColumnItem.
        gameDetail.serversTable?.let {
            if (!it.servers.isNullOrEmpty()) {
                items.add(GameDetailItemData(title = getAppString(R.string.server_table)))
                for (server in it.servers) {
                    items.add(GameDetailItemData(serverTable = server))
                }
            } else if (it.notes.isNotBlank()) {
                items.add(GameDetailItemData(title = getAppString(R.string.server_table)))
                items.add(
                    GameDetailItemData(
                        serverTable = ColumnItem(notes = it.notes)
                    )
                )
            }
        }
        if (welfareItems != null && welfareItems.isNotEmpty()) {
            // Welfare entries are handled in ascending rank order, and each status group keeps
            // that order.
            val sortedWelfareItems = welfareItems.sortedWith(Comparator { lhs, rhs ->
                compareValues(
                    lhs.rank,
                    rhs.rank
                )
            }).toMutableList()
            // Index just after the game info row; each upcoming row inserted above it raises this
            // by one, so closing rows still follow the game info.
            var position = items.indexOf(gameData) + 1

            // upcoming entries go near the top, closing ones right after the game info, closed ones at the end
            for (bean in sortedWelfareItems) {
                when {
                    bean.status > 0 -> {
                        // With a topText row, topText takes position 0 and the upcoming rows get
                        // 1, except the last, which gets 2: a commingCount of 3 gives 1, 1, 2, and
                        // a lone entry gets 2.
                        if (topText != null && topText.title.isNotBlank()) {
                            topText.position = 0
                            if (commingCount > 1 && k < commingCount) {
                                k++
                                bean.position = 1
                            } else {
                                bean.position = 2
                            }
                            position++
                            items.add(splitGameIndex, GameDetailItemData(column = bean))
                            splitGameIndex++
                        } else {
                            // Without topText, the first upcoming row gets 0, middle rows get 1
                            // and the last gets 2; a single upcoming entry keeps its existing
                            // position.
                            if (commingCount > 1) {
                                if (k == 1) {
                                    k++
                                    bean.position = 0
                                } else if (k < commingCount) {
                                    k++
                                    bean.position = 1
                                } else {
                                    bean.position = 2
                                }
                            }
                            position++
                            items.add(topGameNum, GameDetailItemData(column = bean))
                            topGameNum++
                        }
                    }
                    bean.status == 0 -> {
                        // The game info row becomes the head of the closing group, so closing rows
                        // get 1 except the last, which gets 2; a closingCount of 2 gives 1, 2.
                        gameDetail.position = 0
                        if (closingCount > 1 && i < closingCount) {
                            i++
                            bean.position = 1
                        } else {
                            bean.position = 2
                        }
                        // Inserted at position, which is then advanced, so closing rows keep rank
                        // order after the game info row.
                        items.add(position, GameDetailItemData(column = bean))
                        position++
                    }
                    else -> {
                        // Closed rows follow the same 0, 1, 2 scheme as upcoming rows without
                        // topText.
                        if (closedCount > 1) {
                            if (j == 1) {
                                j++
                                bean.position = 0
                            } else if (j < closedCount) {
                                j++
                                bean.position = 1
                            } else {
                                bean.position = 2
                            }
                        }
                        // Appended at this point, so closed rows sit after the server table but
                        // before the liked-games and advertisement sections added below.
                        items.add(GameDetailItemData(column = bean))
                    }
                }
            }
        }

        gameDetail.likeGames?.let {
            if (it.isNotEmpty()) {
                items.add(GameDetailItemData(title = getAppString(R.string.you_may_like)))
                items.add(GameDetailItemData(horizontalGames = it))
            }
        }
        gameDetail.advertisements?.let {
            // Each advertisement topic with a non-empty games list adds a header row and a
            // horizontal games row; topics without games are skipped.
            for (topic in it) {
                topic.games?.let { topicGames ->
                    if (topicGames.isNotEmpty()) {
                        items.add(GameDetailItemData(topic = topic))
                        items.add(GameDetailItemData(horizontalGames = topicGames))
                    }
                }
            }
        }
        // The feedback footer is always the last row.
        items.add(GameDetailItemData(footer = getAppString(R.string.game_problem_feedback)))
        this.items.postValue(items)
    }

    /**
     * Fetches only when nothing is cached; a later call just rebuilds rows from gameDetail,
     * including any dorsania already applied.
     */
    fun loadGameDetail() {
        if (gameDetail == null) {
            // There is no observeOn here, so onSuccess is not switched to the main thread;
            // buildItems publishes through postValue, which accepts calls from any thread.
            compositeDisposable.add(ApiClient.appApi.getGameClient(gameId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiCallback<Game>() {
                    override fun onSuccess(it: Game) {
                        gameDetail = it
                        buildItems(it)
                        // The rows are posted first, then rebuilt once the capped dorsania list
                        // arrives, replacing the dorsania list from the response.
                        loadDorsania()
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        // After the base error handling, posting null rows signals the failure to
                        // observers.
                        items.postValue(null)
                    }
                }))
        } else {
            buildItems(gameDetail)
        }
    }

    /**
     * Sends game_id from the cached game together with version and from as a JSON body.
     */
    fun submitFeedback(version: String, from: String) {
        val json = JSONObject()
        json.put("game_id", gameDetail?.gameId)
        json.put("version", version)
        json.put("from", from)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        // Results are delivered on the main thread, where setting submitSuccess.value directly is
        // allowed.
        compositeDisposable.add(ApiClient.appApi.requestSuggestUpdate(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun onSuccess(it: ResponseBody) {
                    submitSuccess.value = true
                    ToastUtils.show(getApplication<App>().getString(R.string.submit_success))
                }

                override fun showError(error: NetworkError) {
                    submitSuccess.value = false
                    super.showError(error)
                }
            }))
    }
}

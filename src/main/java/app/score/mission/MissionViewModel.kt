package app.score.mission

import android.app.Application
import androidx.lifecycle.MutableLiveData
import account.session.SessionManager
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.Mission
import app.model2.ScoreMission
import app.model2.ScoreMissionItemData
import app.network.ApiCallback
import app.network.ApiClient
import app.util.ToastUtils
import app.util.jsonToRequestBody
import com.gh.zqzs.App
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * The score missions page: the user's header, then each section's title and its missions. Claiming
 * a mission's score needs a bound phone.
 */
class MissionViewModel(application: Application) : BaseListViewModel<ScoreMission, ScoreMissionItemData>(application, 20) {

    val downloadController = DownloadController(application, App.app.appComponent)
    val scrollToTopEvent = MutableLiveData<Unit>()
    val refreshListEvent = MutableLiveData<Unit>()
    val bindPhoneEvent = MutableLiveData<Unit>()
    val signState = SignState()

    /** The "sign N days" achievements are done by signing in, which the daily section at the top offers. */
    inner class SignState {
        fun showMore() {
            scrollToTopEvent.value = Unit
        }
    }

    /** The missions, after the user info the header shows is refreshed (a claim adds to the score). */
    override fun loadPage(page: Int): Single<List<ScoreMission>> {
        return ApiClient.appApi.getUserInfo()
            .doOnSuccess { SessionManager.saveUserInfo(it) }
            .onErrorReturn { SessionManager.getUserInfo() }
            .flatMap { ApiClient.appApi.getEarnScoreMissions() }
    }

    override fun mapItems(data: List<ScoreMission>): List<ScoreMissionItemData> {
        val items = mutableListOf(ScoreMissionItemData(userInfo = SessionManager.getUserInfo()))
        for (section in data) {
            items.add(ScoreMissionItemData(scoreMission = section))
            section.missions.forEach { items.add(ScoreMissionItemData(mission = it)) }
        }
        return items
    }

    /** A time-limited mission's game is installed: its score is claimed. */
    fun startMission(mission: Mission) {
        openMission(mission)
    }

    fun openMission(mission: Mission) {
        if (SessionManager.getCurrentUser().mobile.isEmpty()) {
            bindPhoneEvent.value = Unit
            return
        }
        val json = JSONObject().put("mission_id", mission._id)
        disposables.add(ApiClient.appApi.finishEarnScoreMission(json.jsonToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun onSuccess(t: ResponseBody) {
                    ToastUtils.show("领取成功")
                    mission.status = "finish"
                    refreshListEvent.value = Unit
                    refresh()
                }
            }))
    }

    fun reportRunInSimulator(rule: String) {
        reportEnvironment(rule)
    }

    /** Records that a mission was tried in an unfit environment (e.g. a simulator). */
    fun reportEnvironment(rule: String) {
        val json = JSONObject().put("type", "mission").put("rule", rule)
        disposables.add(ApiClient.appApi.postRiskLogs(json.jsonToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}))
    }
}

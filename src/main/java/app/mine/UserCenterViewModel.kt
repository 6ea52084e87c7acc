/*
 * Holds the user-center screen state as LiveData, fed both by app API calls and by login, logout
 * and notice-size events on RxBus. A login-success event fetches user info, which then fetches the
 * voucher count; switch status is fetched alongside user info. The same event also fetches notice
 * red points, voucher red points, the save-money card and the floating icons. Most requests
 * subscribe on IO and observe on the main thread, so their callbacks set value directly. The bus
 * handlers go through updateState, which uses postValue. Subscriptions are collected in
 * compositeDisposable or passed to addDisposable.
 */
package app.mine

import account.session.SessionManager
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.event.RxBus
import app.event.EventMessage
import app.model2.FloatIcon
import app.model2.MsgRedPointEntity
import app.model2.SaveMoneyCard
import app.model2.TodaySignUp
import app.model2.UserInfo
import app.network.ApiCallback
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.util.EventTracker2
import app.util.LogUtil
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class UserCenterViewModel(application: Application) : BaseViewModel(application) {

    val loginStatus: MutableLiveData<Boolean>
    val redPointVisible: MutableLiveData<Boolean>
    val noticeVisible: MutableLiveData<Boolean>
    val totalCount: MutableLiveData<String>
    val userCenter: MutableLiveData<UserInfo>
    val mineInfo: MutableLiveData<SaveMoneyCard>
    val switchStatus: MutableLiveData<Boolean>
    val todaySignUp: MutableLiveData<TodaySignUp>
    val floatIcons = MutableLiveData<List<FloatIcon>>()
    /**
     * Becomes true when the notify point is set but the message point is not. It is written by
     * fetchNoticeState, onUpdateNoticeSize and onLogout.
     */
    var hasNotice: Boolean = false

    init {
        // Each bus subscription routes one action to a private handler. Those handlers end in
        // updateState or in further fetches.
        compositeDisposable.add(
            RxBus.toObservable(
                EventMessage.EventAction.ACTION_LOGIN_SUCCESS,
                EventMessage::class.java
            ).subscribe {
                onLoginSuccess(it)
            })

        compositeDisposable.add(
            RxBus.toObservable(
                EventMessage.EventAction.ACTION_UPDATE_NOTICE_SIZE,
                EventMessage::class.java
            ).subscribe {
                onUpdateNoticeSize(it)
            })

        compositeDisposable.add(
            RxBus.toObservable(EventMessage.EventAction.ACTION_LOGOUT, EventMessage::class.java)
                .subscribe {
                    onLogout(it)
                })
        // The LiveData fields declared without initializers are assigned here. Each val must be
        // assigned exactly once in init.
        todaySignUp = MutableLiveData()
        userCenter = MutableLiveData()
        noticeVisible = MutableLiveData()
        redPointVisible = MutableLiveData()
        totalCount = MutableLiveData()
        mineInfo = MutableLiveData()
        switchStatus = MutableLiveData()
        loginStatus = MutableLiveData()
    }

    fun trackEvent(eventId: String, vararg kv: String) {
        EventTracker2.trackEvent(eventId, *kv)
    }

    private fun onUpdateNoticeSize(c: EventMessage) {
        // The event data is cast unchecked to a Boolean pair, and only the second element, the
        // hasNotice flag, is used. fetchNoticeState posts this same event, so the view model
        // receives its own post. Each time, loginStatus is re-posted as true and the red point
        // keeps its current value.
        val v = c.data as Pair<Boolean, Boolean>
        // Falls back to false when redPointVisible has not been set yet.
        updateState(true, v.second, redPointVisible.value ?: false)
    }

    private fun onLogout(c: EventMessage) {
        // Logout clears the login status, the notice flag and the red point. The user info, count
        // and card LiveData keep their last values.
        updateState(false, false, false)
    }

    /**
     * Runs after readRebateNotifys succeeds. It reloads the red points from the server rather than
     * trusting the local clear done in refreshNotice.
     */
    private fun onNoticeRefresh(unit: Unit) {
        fetchNoticeState()
    }

    private fun logError(e: Throwable) {
        LogUtil.logError(Log.getStackTraceString(e))
    }

    /**
     * Uses postValue, so it can be called from the bus's delivery thread. The values reach
     * observers later, on the main thread.
     */
    private fun updateState(isLoggedIn: Boolean, hasNotice: Boolean, redPointVisible: Boolean) {
        loginStatus.postValue(isLoggedIn)
        this.redPointVisible.postValue(redPointVisible)
        this.hasNotice = hasNotice
    }

    private fun onLoginSuccess(c: EventMessage) {
        fetchUserCenter()
        fetchNoticeState()
        fetchVoucherRedPoint()
        // Tracks event id "my" with two empty extra strings.
        trackEvent("my", "", "")
        fetchMineInfo()
    }

    fun fetchSettings() {
        compositeDisposable.add(
            ApiClient.appApi.checkZhiyueMember()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> onSettingsSuccess(data) },
                    { e -> onSettingsError(e) }
                )
        )
    }

    private fun onSettingsSuccess(data: ResponseBody) {

    }

    private fun onSettingsError(e: Throwable) {

    }

    fun fetchVoucherRedPoint() {
        compositeDisposable.add(
            ApiClient.appApi.getUserVouchersRedPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> onVoucherRedPointSuccess(data) },
                    { e -> onVoucherRedPointError(e) }
                )
        )
    }

    private fun onVoucherRedPointSuccess(data: ResponseBody) {

    }

    private fun onVoucherRedPointError(e: Throwable) {
        logError(e)
    }

    fun fetchSwitchStatus() {
        compositeDisposable.add(
            ApiClient.appApi.getMemberVoucherReceiveStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : JsonResponseHandler() {
                    override fun onJson(response: JSONObject) {
                        // True only when the status field is exactly "on". Any other value, such
                        // as "off", gives false.
                        switchStatus.value = response.getString("status") == "on"
                    }
                })
        )
    }

    fun fetchMineInfo() {
        compositeDisposable.add(
            ApiClient.appApi.getSaveMoneyCardLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<SaveMoneyCard>() {
                    override fun onSuccess(data: SaveMoneyCard) {
                        mineInfo.value = data
                    }
                })
        )
        // The floating icons for the "my" page load as a second, independent request. Their
        // failures are only logged, while card failures are left to ApiCallback.
        compositeDisposable.add(
            ApiClient.appApi.getFloatingIcons("com.example.gamebox", "my", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ icons -> floatIcons.value = icons }, { e -> logError(e) })
        )
    }

    fun fetchNoticeState() {
        compositeDisposable.add(
            ApiClient.appApi.getRedPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<MsgRedPointEntity>() {
                    override fun onSuccess(data: MsgRedPointEntity) {
                        // Example: message false, notify true, rebate false. That gives
                        // noticeVisible true, redPointVisible false and hasNotice true.
                        val visible =
                            data.messageReadPoint || data.notifyReadPoint || data.rebateReadPoint
                        noticeVisible.value = visible
                        redPointVisible.value = data.rebateReadPoint
                        hasNotice = data.notifyReadPoint && !data.messageReadPoint
                        // The first value excludes the rebate point. onUpdateNoticeSize reads only
                        // the second value.
                        RxBus.post(
                            EventMessage.EventAction.ACTION_UPDATE_NOTICE_SIZE,
                            Pair(data.messageReadPoint || data.notifyReadPoint, hasNotice)
                        )
                        // The bottom bar flag includes the rebate point, unlike the notice-size
                        // event above.
                        RxBus.post(
                            EventMessage.EventAction.ACTION_MAIN_BOTTOM_BAR_SHOW_RED_POINT,
                            visible
                        )
                    }
                })
        )
    }

    fun fetchUserCenter() {
        compositeDisposable.add(
            ApiClient.appApi.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<UserInfo>() {
                    override fun onSuccess(data: UserInfo) {
                        // The voucher count is requested only after user info succeeds, before
                        // userCenter is updated.
                        fetchTotalCount()
                        userCenter.value = data
                        SessionManager.saveUserInfo(data)
                    }
                })
        )
        // Switch status is requested right away, without waiting for the user info result.
        fetchSwitchStatus()
    }

    fun fetchTotalCount() {
        compositeDisposable.add(
            ApiClient.appApi.fetchUserVouchers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Response<Void>>() {
                    override fun onSuccess(data: Response<Void>) {
                        // Only the X-Total-Count header is read; the body is ignored. If the
                        // header is missing, totalCount becomes null.
                        totalCount.value = data.headers().get("X-Total-Count")
                    }
                })
        )
    }

    fun fetchTodaySignUp() {
        compositeDisposable.add(
            ApiClient.appApi.getTodaySignUp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<TodaySignUp>() {
                    override fun onSuccess(data: TodaySignUp) {
                        todaySignUp.value = data
                    }
                })
        )
    }

    fun refreshNotice() {
        // Returns only when noticeVisible is explicitly false. A null value, meaning not loaded
        // yet, still sends the request.
        if (noticeVisible.value == false) {
            return
        }

        // The red point is cleared before the request. If the request fails, the error is only
        // logged and the point stays cleared until the next fetchNoticeState.
        redPointVisible.value = false
        // There is no observeOn here, so onNoticeRefresh and the fetchNoticeState subscription
        // start on an IO thread. That fetch still delivers on the main thread.
        addDisposable(
            ApiClient.appApi.readRebateNotifys()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { v -> onNoticeRefresh(v) },
                    { e -> logError(e) })
        )
    }


}

package app.util

import account.session.SessionManager
import app.event.EventMessage
import app.event.RxBus
import app.model2.MsgRedPointEntity
import app.network.ApiCallback
import app.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object StartupTasks {

    /** Work done once the SDKs are up: a signed-in user's unread notices are fetched. */
    fun scheduleStartup() {
        if (SessionManager.isLoggedIn()) fetchNotices()
    }

    /** Posts ACTION_UPDATE_NOTICE_SIZE with (any message or notify point, notify point without message point). */
    fun fetchNotices() {
        ApiClient.appApi.getRedPoint()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<MsgRedPointEntity>() {
                override fun onSuccess(t: MsgRedPointEntity) {
                    RxBus.post(
                        EventMessage.EventAction.ACTION_UPDATE_NOTICE_SIZE,
                        Pair(t.messageReadPoint || t.notifyReadPoint, t.notifyReadPoint && !t.messageReadPoint)
                    )
                }
            })
    }
}

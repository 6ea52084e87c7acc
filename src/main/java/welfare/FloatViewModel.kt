/*
 * Fetches floating icon lists for one of four screen areas and publishes each successful result on
 * floatData for the screen to observe.
 */
package welfare

import android.app.Application
import app.base.BaseViewModel
import app.model2.FloatIcon
import app.network.ApiCallback
import app.network.ApiClient
import app.util.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FloatViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each type maps to an area string sent to the API; for example WELFARE sends welfare_center.
     */
    enum class FloatType {
        MISSION, WELFARE, CHANGE_GAME_CENTER, CHANGE_GAME_CENTER_V8_EXCHANGE
    }

    val floatData = SingleLiveEvent<List<FloatIcon>>()

    private fun requestFloatData(areaType: String, gamePackageName: String, gameVersionCode: String) {
        // Runs the request on the io scheduler and delivers on the main thread, so floatData.value
        // is set on the main thread; the subscription is kept in compositeDisposable. Game package
        // name and version code are empty for every type.
        compositeDisposable.add(ApiClient.appApi.getFloatingIcons("com.example.app", areaType, gamePackageName, gameVersionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<List<FloatIcon>>() {
                    override fun onSuccess(data: List<FloatIcon>) {
                        floatData.value = data
                    }
                })
        )
    }

    private fun loadMissions() {
        requestFloatData("missions", "", "")
    }

    private fun loadWelfareCenter() {
        requestFloatData("welfare_center", "", "")
    }

    fun loadFloat(floatType: FloatType) {
        when (floatType) {
            FloatType.MISSION -> loadMissions()
            FloatType.WELFARE -> loadWelfareCenter()
            FloatType.CHANGE_GAME_CENTER -> requestFloatData("change_game_center", "", "")
            FloatType.CHANGE_GAME_CENTER_V8_EXCHANGE -> requestFloatData("change_game_center_v8_exchange", "", "")
        }
    }
}

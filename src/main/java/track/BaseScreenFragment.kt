/*
 * Abstract LoadingFragment base exposing screen-tracking calls; trackAppViewScreen forwards its
 * optional screen name to startManualTrackFragmentAppViewScreen.
 */
package track

import app.ui.LoadingFragment

/**
 * 页面追踪基类。
 *
 */
abstract class BaseScreenFragment : LoadingFragment() {

    private var screenName = ""

    fun trackScreenEvent(eventName: String) {
    }

    fun startManualTrackFragmentAppViewScreen(screenName: String? = null) {
    }

    fun trackAppViewScreen(screenName: String? = null) = startManualTrackFragmentAppViewScreen(screenName)
}

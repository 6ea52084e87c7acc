/*
 * Ties a game's download progress listener to the lifetime of a fragment's view. With a non-empty
 * game id, construction adds the listener to DownloadManager and registers a lifecycle callback on
 * the fragment's parent manager, and that callback removes the listener once the view is
 * destroyed. An empty id only reports UNKNOWN status. unregister removes the listener earlier on
 * request.
 */
package app.dialog2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.data2.DownloadProgressListener
import app.data2.DownloadStatus
import app.model2.AppInfo
import download.DownloadManager

class GameDownloader(
    fragment: Fragment,
    private val appInfo: AppInfo,
    val listener: DownloadProgressListener,
) {

    init {
        if (appInfo.gameId.isNotEmpty()) {
            val fragmentManager = fragment.parentFragmentManager
            fragmentManager.registerFragmentLifecycleCallbacks(FragmentListener(fragment, appInfo, this), false)
            DownloadManager.addListener(appInfo, listener)
        } else {
            listener.onStatusChanged(DownloadStatus.UNKNOWN)
        }
    }

    fun unregister() {
        DownloadManager.removeListener(appInfo.gameId, listener)
    }

    private class FragmentListener(
        private val fragment: Fragment,
        private val appInfo: AppInfo,
        private val downloader: GameDownloader,
    ) : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            // The parent manager reports events for every fragment it holds, so only this
            // fragment's view teardown acts.
            if (f == fragment) {
                DownloadManager.removeListener(appInfo.gameId, downloader.listener)
                val fragmentManager = fragment.parentFragmentManager
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }
}

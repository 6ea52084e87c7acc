/*
 * Acts as a no-argument function so it can be passed as a dialog action; invoking it launches the
 * record's game through GameLauncher.
 */
package app.changegame3

import android.content.Context
import app.util.GameLauncher
import com.gh.zqzs.data.Apk
import com.gh.zqzs.view.game.changeGame.record.GameInfo

internal class DorsaniaDetailAction(
    private val info: GameInfo,
    private val context: Context,
    private val fragment: ChangeGameRecordFragment2
) : () -> Unit {
    override fun invoke() {
        startDownload()
    }

    fun startDownload() {
        val apk: Apk? = info.apk
        // A missing apk or url becomes an empty string.
        val url = apk?.url ?: ""

        GameLauncher.launchGame(
            context,
            url,
            info.gameId,
            fragment.recordPageTrack,
            true
        )
    }
}

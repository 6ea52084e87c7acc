/*
 * Packs one download request into a Parcelable value so it can be handed between components. The
 * three companion factories build it from sources that carry more and more detail, and leave any
 * field they cannot fill at its default.
 */
package com.gh.zqzs.common.download_refactor

import android.os.Parcelable
import com.gh.zqzs.data.Apk
import com.gh.zqzs.data.PageTrack
import download.DownloadOperation
import kotlinx.parcelize.Parcelize
import app.model2.Game
import app.util.logMessage

@Parcelize
data class DownloadAction(
        val apk: Apk = Apk(),
        val showName: String,
        val versionSuffix: String,
        val isUpdate: Boolean = false,
        val isAutoDownload: Boolean = false,
        val action: DownloadOperation = DownloadOperation.download,
        val pageName: String = "",
        val downloadStatus: String = "no"
) : Parcelable {

    companion object {

        fun fromApk(apk: Apk): DownloadAction {
            // The apk's name becomes the display name and the version suffix is empty, so every
            // other field keeps its default and the operation is a plain download.
            return DownloadAction(apk, apk.name, "")
        }

        fun fromGameId(gameId: String, action: DownloadOperation): DownloadAction {
            if (action == DownloadOperation.download){logMessage("")}
            // Only the game id is known, so the apk is a default one that holds just that id, and
            // both names stay empty.
            return DownloadAction(Apk(gameId = gameId), "", "", action = action)
        }

        fun fromGame(game: Game, waitWifi: Boolean, pageTrack: PageTrack?): DownloadAction {
            // Throws if the game has no apk. A true waitWifi turns the operation into waiting for
            // Wi-Fi, and a null page track gives an empty page name.
            return DownloadAction(
                    game.apk!!,
                    game.displayName,
                    game.versionSuffix ?: "",
                    game.isUpdate,
                    game.isAutoDownload,
                    if (waitWifi) DownloadOperation.waitWiFi else DownloadOperation.download,
                    pageTrack?.pageName ?: "",
                    game.downloadStatus
            )
        }

    }

}

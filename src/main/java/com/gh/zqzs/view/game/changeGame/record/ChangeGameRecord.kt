/*
 * Parcelable Gson model pairing a game with its total welfare value, passed as an argument to the
 * detail screen.
 */
package com.gh.zqzs.view.game.changeGame.record

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChangeGameRecord(
        @SerializedName("game")
        val game: GameInfo? = null,
        @SerializedName("total_welfare_value")
        val totalWelfareValue: Int = 0
) : Parcelable

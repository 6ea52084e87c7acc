/*
 * Parcelable bundle of four nullable game strings: id, name, type and version.
 */
package com.gh.zqzs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameBugInfo(
    val gameId: String?,
    val gameName: String?,
    val gameType: String?,
    val gameVersion: String?
) : Parcelable

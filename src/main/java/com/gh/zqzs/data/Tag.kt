/*
 * Gson and Parcelable model of a tag: id, name, colour, icon, status and style.
 */
package com.gh.zqzs.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("color")
    val color: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("style")
    val style: String = ""
) : Parcelable {
    /**
     * Left out of the parcel and of equals. Two tags with equal fields compare equal whatever
     * their selection, and an unparcelled tag is unselected.
     */
    @IgnoredOnParcel
    var isSelected = false
}

/*
 * Gson and Parcelable model of a home tab: texts, icons, background colour, a Link and a Target.
 * Two body fields hold screen state that neither Gson nor the parcel carries.
 */
package com.gh.zqzs.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Link and Target default to empty instances, so both are non-null even when their keys are
 * missing.
 */
@Parcelize
data class HomeTabs(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("tag")
    val tag: String = "",
    @SerializedName("display_type")
    val displayType: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("selected_icon")
    val selectedIcon: String = "",
    @SerializedName("background_color")
    val backgroundColor: String = "",
    @SerializedName("link")
    val link: Link = Link(),
    @SerializedName("target")
    val target: Target = Target()
) : Parcelable {
    // Cached by the home screen while the tab is shown, not sent by the server.
    @IgnoredOnParcel
    @Transient
    var toolbarAlpha: Float = 0f

    @IgnoredOnParcel
    @Transient
    var computedColor: Int = 0

    /**
     * A type and value string pair, parcelled with the tab.
     */
    @Parcelize
    data class Link(
        @SerializedName("type")
        val type: String = "",
        @SerializedName("value")
        val value: String = ""
    ) : Parcelable

    /**
     * type and id are var and can be rewritten in place; name is fixed once built.
     */
    @Parcelize
    data class Target(
        @SerializedName("type")
        var type: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("name")
        val name: String = ""
    ) : Parcelable
}

/*
 * Gson-mapped popup definition covering timing, frequency, title and content, button labels and
 * targets, package, image, view list and an optional Href. The getters below re-expose id, name,
 * type and href under longer names, and either name returns the same value.
 */
package app.model2

import com.gh.zqzs.data.Href
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson can use the no-argument constructor and absent keys stay
 * empty, zero or null.
 */
data class PopUp(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("frequency")
    val frequency: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("created_time")
    val createdTime: Long = 0,
    @SerializedName("start_time")
    val startTime: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("left_button")
    val leftButton: String = "",
    @SerializedName("right_button")
    val rightButton: String = "",
    @SerializedName("right_button_type")
    val type: String = "",
    @SerializedName("right_button_href")
    val href: String = "",
    @SerializedName("package")
    val packageName: String = "",
    @SerializedName("switch")
    val switch: String = "",
    @SerializedName("type")
    val popUpType: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("show_type")
    val showType: String = "",
    @SerializedName("view")
    val view: List<String>? = null,
    @SerializedName("href")
    val hrefType: Href? = null
) {
    /**
     * Computed on each read from id, with no backing field, so it always matches the parsed value.
     */
    val popUpId: String get() = id
    val popUpName: String get() = name
    /**
     * type holds the JSON right_button_type key; the JSON type key is parsed into popUpType
     * instead.
     */
    val rightButtonType: String get() = type
    /**
     * href is the plain right_button_href string; the JSON href key is parsed into hrefType.
     */
    val rightButtonHref: String get() = href

    /**
     * Lists only the constructor properties; the four alias getters are left out.
     */
    override fun toString(): String {
        return "PopUp(id=$id, frequency=$frequency, status=$status, createdTime=$createdTime, startTime=$startTime, endTime=$endTime, title=$title, content=$content, leftButton=$leftButton, rightButton=$rightButton, type=$type, href=$href, packageName=$packageName, switch=$switch, popUpType=$popUpType, image=$image, name=$name, showType=$showType, view=$view, hrefType=$hrefType)"
    }
}

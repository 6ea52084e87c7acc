/*
 * Gson and Parcelable model of a classification page: a title, two display flags and a two-level
 * category tree.
 */
package com.gh.zqzs.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * categories defaults to an empty ArrayList, while each FirstCategory's secondCategories may be
 * null.
 */
@Parcelize
data class NewClassify(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("categories")
    val categories: ArrayList<FirstCategory> = ArrayList(),
    @SerializedName("show_all")
    val showAll: Boolean = false,
    @SerializedName("show_choice")
    val showChoice: Boolean = false
) : Parcelable {
    @Parcelize
    data class FirstCategory(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("second_categories")
        val secondCategories: List<SecondCategory>? = null
    ) : Parcelable {
        /**
         * Leaf category with only an id and a name from the JSON.
         */
        @Parcelize
        data class SecondCategory(
            @SerializedName("_id")
            val id: String = "",
            @SerializedName("name")
            val name: String = ""
        ) : Parcelable {
            /**
             * Body properties: the parcel does not write them and equals ignores them. After a
             * parcel round trip both selection flags are false again.
             */
            var isSelected = false
            var isCountVisible = false
        }
    }
}

/*
 * Parcelable pair of Gson-mapped flags, order and safety, each false when the key is absent.
 */
package com.gh.zqzs.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeleteUserCheck(
    @SerializedName("order")
    val order: Boolean = false,
    @SerializedName("safety")
    val safety: Boolean = false
) : Parcelable {
    /**
     * Returns order as is; isSafetyPassed does the same for safety.
     */
    fun isOrderPassed(): Boolean = order

    fun isSafetyPassed(): Boolean = safety
}

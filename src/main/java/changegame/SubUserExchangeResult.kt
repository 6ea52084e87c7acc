/*
 * Gson result of a sub account exchange: counts of successes and failures, and the amount.
 */
package changegame

import com.google.gson.annotations.SerializedName

data class SubUserExchangeResult(
    @SerializedName("success_count")
    val successCount: Int = 0,
    @SerializedName("failed_count")
    val failedCount: Int = 0,
    @SerializedName("amount")
    val amount: Int = 0
)

/*
 * Gson model holding a voucher claim's expiry time and voucher and user counts, zero by default.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class VoucherClaim(
    @SerializedName("expiry_time")
    val expiryTime: Long = 0,
    @SerializedName("voucher_count")
    val voucherCount: Int = 0,
    @SerializedName("user_count")
    val userCount: Int = 0
)

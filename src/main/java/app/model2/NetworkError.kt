/*
 * Gson-mapped error payload with code and desc, plus an optional NeedCoin detail, the HTTP status
 * and the raw body.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class NetworkError(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("desc") val desc: String = "",
    @SerializedName("detail") var detail: NeedCoin? = null,
    @SerializedName("httpCode") var httpCode: Int = 0, // HTTP 响应状态码
    @SerializedName("errorBody") var errorBody: String? = null // 原始错误响应体
)

package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 礼包状态信息
 */
data class DorsaniaStatusInfo(
        // 礼包状态
        @SerializedName("status")
        val status: DorsaniaStatus? = DorsaniaStatus.None,
        // 待领取的礼包数量
        @SerializedName("process_count")
        val count: Int = 0,
        // 自定义内容
        @SerializedName("content")
        val content: String = ""
)

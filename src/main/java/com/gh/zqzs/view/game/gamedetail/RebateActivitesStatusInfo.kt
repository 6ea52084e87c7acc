/*
 * Holds a game's rebate activity entry status, the number that can be applied for, and a text,
 * mapped from JSON by Gson through the serialized names. It also travels between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep one field order: an int null
 * flag, then the enum name only when the flag is 1, then the count, then the content. Changing one
 * side without the other misreads every later field.
 */
package com.gh.zqzs.view.game.gamedetail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import gamedetail.RebateStatus

/**
 * 游戏返利活动状态信息
 */
data class RebateActivitesStatusInfo(
    // 返利活动入口状态
    @SerializedName("enter_status") val status: RebateStatus? = RebateStatus.None,
    // 可申请数量
    @SerializedName("can_reach_num") val canApplyNum: Int = 0,
    // 文本描述
    @SerializedName("content") val content: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // 先写入是否为空的标记，再写入枚举名
        if (status == null) {
            // The flag lets the reader know whether an enum name string follows, since a null
            // status writes no name.
            writeInt(0)
        } else {
            writeInt(1)
            writeString(status.name)
        }
        // Written after the optional name, in the same order as the reader passes constructor
        // arguments.
        writeInt(canApplyNum)
        writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RebateActivitesStatusInfo> =
            object : Parcelable.Creator<RebateActivitesStatusInfo> {
                // valueOf throws IllegalArgumentException if the parcelled name matches no
                // RebateStatus constant.
                override fun createFromParcel(parcel: Parcel): RebateActivitesStatusInfo =
                    RebateActivitesStatusInfo(
                        if (parcel.readInt() == 0) null else RebateStatus.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<RebateActivitesStatusInfo?> = arrayOfNulls(size)
            }
    }
}

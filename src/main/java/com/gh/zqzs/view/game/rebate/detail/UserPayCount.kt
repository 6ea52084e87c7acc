/*
 * Holds a user's paid amount and the recharge minimum for a rebate, read by Gson from pay_count
 * and min_recharge. It is passed through a Parcel as a float followed by an int.
 */
package com.gh.zqzs.view.game.rebate.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserPayCount(
        @SerializedName("pay_count")
        val payCount: Float,
        @SerializedName("min_recharge")
        val minRechargeMoney: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The float-then-int order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(payCount)
        out.writeInt(minRechargeMoney)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPayCount> = UserPayCountCreator()
    }

    class UserPayCountCreator : Parcelable.Creator<UserPayCount> {
        override fun createFromParcel(parcel: Parcel): UserPayCount {
            return UserPayCount(parcel.readFloat(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<UserPayCount?> {
            return arrayOfNulls(size)
        }
    }
}

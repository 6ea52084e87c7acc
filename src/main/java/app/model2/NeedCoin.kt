/*
 * Gson-mapped holder for the need_coin count, which defaults to 0.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class NeedCoin {
    @SerializedName("need_coin")
    var needCoin: Int = 0 //需要的货币数
}

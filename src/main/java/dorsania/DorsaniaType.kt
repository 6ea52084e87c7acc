/*
 * Maps the type strings in API data to constants through Gson's SerializedName, and each constant
 * carries a string resource that getLabel resolves on every call.
 */
package dorsania

import androidx.annotation.StringRes
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.google.gson.annotations.SerializedName

enum class DorsaniaType (@StringRes private val labelRes: Int){
    @SerializedName("normal")
    Normal(R.string.fragment_game_dorsania_list_label_type_normal),
    @SerializedName("recharge")
    Recharge(R.string.fragment_game_dorsania_list_label_type_recharge),
    @SerializedName("zhiyue_member")
    Vip(R.string.fragment_game_dorsania_list_label_type_vip),
    /**
     * Both "other" and an empty string deserialize to Unknown.
     */
    @SerializedName("other", alternate = [""])
    Unknown(R.string.fragment_game_dorsania_list_label_type_other);

    fun getLabel(): String {
        return getAppString(labelRes)
    }
}

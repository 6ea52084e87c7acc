/*
 * Carries the icon and name data of one game as Gson maps it from JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The properties name, showName and versionSuffix are nullable even though they default to an
 * empty string, so code that reads them must still handle null.
 */
data class GameIcon(
    /**
     * 游戏id
     * */
    @SerializedName("game_id")
    val gameId: String = "",
    /**
     * 游戏icon
     * */
    @SerializedName("icon")
    val icon: String = "",
    /**
     * 游戏原始icon
     * */
    @SerializedName("original_icon")
    val originalIcon: String = "",
    /**
     * 角标
     * */
    @SerializedName("corner_mark")
    val cornerMark: String = "",
    /**
     * 游戏名称
     * */
    @SerializedName("name")
    val name: String? = "",
    /**
     * 游戏显示名称
     * */
    @SerializedName("show_name")
    val showName: String? = "",
    /**
     * 游戏版本后缀
     * */
    @SerializedName("version_suffix")
    val versionSuffix: String? = "",

)

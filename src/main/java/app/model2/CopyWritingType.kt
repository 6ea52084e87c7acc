/*
 * Kinds of copy text Gson reads from snake_case names; UNKNOWN has no such name, so only "UNKNOWN"
 * matches it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

enum class CopyWritingType {
    UNKNOWN,

    @SerializedName("selling_read")
    SELLING_READ,

    @SerializedName("recycle_explain")
    RECYCLE_EXPLAIN,

    @SerializedName("change_game_full_rule")
    CHANGE_GAME_FULL_RULE,

    @SerializedName("change_game_simple_rule")
    CHANGE_GAME_SIMPLE_RULE
}

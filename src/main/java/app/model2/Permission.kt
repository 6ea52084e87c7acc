/*
 * Maps one permission entry from JSON: its key, display name and description, each an empty string
 * when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Permission(
    /**
     * 权限
     * */
    @SerializedName("permission")
    var permission: String = "",
    /**
     * 权限名称
     * */
    @SerializedName("name")
    var name: String = "",
    /**
     * 描述
     * */
    @SerializedName("description")
    var description: String = "",
)

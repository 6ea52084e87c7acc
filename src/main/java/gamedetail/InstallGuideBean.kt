/*
 * Holds one install guide entry that Gson reads from JSON, and decides whether the entry can be
 * shown.
 */
package gamedetail

import com.google.gson.annotations.SerializedName

data class InstallGuideBean(
        @SerializedName("company")
        var company: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("link_sub_type")
        private var linkSubType: String?,
        @SerializedName("link_params")
        var linkParams: String?,
        @SerializedName("show")
        private var show: String?
) {
    constructor() : this(null, null, null, null, null)

    /**
     * True only when show is exactly "on" and both title and linkParams are non-null and
     * non-empty.
     */
    fun isAvailable(): Boolean {
        return show == "on" && !title.isNullOrEmpty() && !linkParams.isNullOrEmpty()
    }
}

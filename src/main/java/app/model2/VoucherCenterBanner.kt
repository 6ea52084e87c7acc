/*
 * Gson model of a voucher center banner, where icon, link id, link type and link name are public,
 * while id and status are private yet still count in equality, hashing and toString.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class VoucherCenterBanner {
    /**
     * All six fields are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException while any of them is unset.
     */
    @SerializedName("_id")
    private lateinit var id: String

    @SerializedName("icon")
    lateinit var icon: String

    @SerializedName("link_id")
    lateinit var linkId: String

    @SerializedName("link_type")
    lateinit var linkType: String

    @SerializedName("status")
    private lateinit var status: String

    @SerializedName("link_name")
    lateinit var linkName: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoucherCenterBanner) return false

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (linkId != other.linkId) return false
        if (linkType != other.linkType) return false
        if (status != other.status) return false
        if (linkName != other.linkName) return false

        return true
    }

    /**
     * Folds the six field hashes in the same order that equals compares them, multiplying by 31 at
     * each step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + linkId.hashCode()
        result = 31 * result + linkType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + linkName.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoucherCenterBanner(id=$id, icon=$icon, linkId=$linkId, linkType=$linkType, status=$status, name=$linkName)"
    }
}

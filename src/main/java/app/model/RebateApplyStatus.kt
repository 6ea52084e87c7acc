/*
 * The status of a rebate application, read by Gson from the server's strings, so "issued" becomes
 * Given and "barged" becomes Disallowed. Each entry holds a colour resource and a label resource.
 * The textColor and text properties look these up again on every read.
 */
package app.model

import app.util.getColorCompat
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.google.gson.annotations.SerializedName

enum class RebateApplyStatus(private val textColorRes: Int, private val textRes: Int) {

    @SerializedName("unprocessed")
    Unprocessed(R.color.color_c77700, R.string.fragment_rebate_apply_detail_label_unprocessed),

    @SerializedName("submitted")
    Submitted(R.color.color_05bc02, R.string.fragment_rebate_apply_detail_label_submitted),

    @SerializedName("issued")
    Given(R.color.color_219bfd, R.string.fragment_rebate_apply_detail_label_given),

    @SerializedName("barged")
    Disallowed(R.color.color_c70101, R.string.fragment_rebate_apply_detail_label_disallowed),

    /**
     * An empty status string maps to Unknown. Unknown has no colour or label resource, so it is
     * given -1 for both.
     */
    @SerializedName("")
    Unknown(-1, -1);

    /**
     * Nothing is cached here, so each access resolves the resource again through the app-level
     * helpers.
     */
    val textColor: Int
        get() = getColorCompat(textColorRes)

    val text: String
        get() = getAppString(textRes)
}

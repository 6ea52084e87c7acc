/*
 * Shows a dialog for an account whose deletion is pending, with buttons to close it or to revoke
 * the deletion. The companion helper builds it from a network error body that carries a token and
 * a delete date. The revoke button posts that token to the server and, on success, runs the stored
 * listener and dismisses. showIfAccountDeleted sets the listener before calling show(), so it is
 * in place before any revoke request can finish.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import com.beieryouxi.zqshouyou.R

import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.mapToRequestBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.json.JSONObject

import java.util.HashMap

class LogoutDialog(
    context: Context,
    private val token: String,
    private val deleteDate: String,
) : Dialog(context, R.style.TransparentDialog) {

    /**
     * Set only through setRevokeListener; if it is still null, a successful revoke just dismisses
     * the dialog.
     */
    var callback: (() -> Unit)? = null
        private set

    companion object {

        /**
         * Returns true only when the error code equals 4000488 and an activity is given. In that
         * case the error body must be JSON with string fields delete_date and token, or the
         * JSONObject calls throw.
         */
        fun showIfAccountDeleted(activity: Activity?, error: NetworkError, listener: () -> Unit): Boolean {
            if (error.code == 4000488) {
                activity?.let { act ->
                    val json = JSONObject(error.errorBody)
                    val deleteDate = json.getString("delete_date")
                    val token = json.getString("token")

                    val dialog = LogoutDialog(act, token, deleteDate)
                    dialog.setRevokeListener(listener)
                    dialog.show()
                    return true
                }
            }
            return false
        }
    }

    fun setRevokeListener(listener: () -> Unit) {
        callback = listener
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onRevokeClick(v: View) {
        requestRevoke()
    }

    @SuppressLint("CheckResult")
    private fun requestRevoke() {
        // The token is the only request field; mapToRequestBody turns the map into the request
        // body.
        val param: MutableMap<String, String> = HashMap()
        param["token"] = token

        ApiClient.sdkApi.cancelDeleteUser(param.mapToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                // A failure only goes through the base error handling, and the dialog stays open
                // with the revoke button still wired.
                override fun showError(error: NetworkError) {
                    super.showError(error)
                }

                override fun onSuccess(data: ResponseBody) {
                    callback?.invoke()
                    dismiss()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)

        val title = view.findViewById<TextView>(R.id.dialog_title)
        val content = view.findViewById<TextView>(R.id.dialog_content)
        title.text = "账号注销中"
        content.text = "你的账号处于注销中状态，将于 $deleteDate 被永久注销"

        val cancel = view.findViewById<TextView>(R.id.dialog_negative)
        val revoke = view.findViewById<TextView>(R.id.dialog_positive)
        cancel.text = "关闭"
        revoke.text = "撤销注销"

        cancel.setOnClickListener(::onCloseClick)
        revoke.setOnClickListener(::onRevokeClick)

        setContentView(view)
    }
}

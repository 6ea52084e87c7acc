/*
 * Builds QQ deep-link URIs from the given ids and keys and starts them through one guarded open
 * helper.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens QQ chats and groups through QQ's own URI schemes. */
object QqUtils {
    private const val QQ_PACKAGE = "com.tencent.mobileqq"
    private const val SERVICE_QQ = "800000000"

    /**
     * The context is ignored; the check goes by package name through ApkInstaller.
     */
    @JvmStatic
    fun isQqInstalled(context: Context?): Boolean = ApkInstaller.isInstalled(QQ_PACKAGE)

    @JvmStatic
    fun openQqChat(context: Context?, qq: String?) {
        // The number is inserted as given, so a null qq becomes the text null in the URI.
        open(context, "mqqwpa://im/chat?chat_type=wpa&uin=$qq&version=1")
    }

    @JvmStatic
    fun joinQqGroup(context: Context?, key: String?) {
        open(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
    }

    @JvmStatic
    fun startQqGroupQr(context: Context?, id: String?, key: String?) {
        open(context, "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=$id&key=$key&card_type=group&source=qrcode")
    }

    @JvmStatic
    fun contactQqService(context: Context?) = openQqChat(context, SERVICE_QQ)

    private fun open(context: Context?, uri: String) {
        if (context == null) return
        // Without QQ the user gets a toast and no intent is started.
        if (!isQqInstalled(context)) {
            ToastUtils.show("请先安装QQ")
            return
        }
        // NEW_TASK lets a non-activity context, such as the application, start the chat.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

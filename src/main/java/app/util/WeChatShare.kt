package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.share.ShareError
import app.share.ShareListener

/**
 * Shares the invite link to WeChat and QQ. Their share SDKs can't be had, so the link goes to the
 * app's package through the system send intent; QQ's result is then unknown and the listener hears
 * only of a failure to start.
 */
class WeChatShare {
    private var context: Context? = null

    fun registerQq(context: Context) {
        this.context = context.applicationContext
    }

    fun registerWechat(context: Context) {
        this.context = context.applicationContext
    }

    fun shareToQq(activity: Activity, url: String, imageUrl: String, title: String, desc: String, listener: ShareListener) {
        if (!send(activity, QQ, title, desc, url)) listener.onError(ShareError(-1, "请先安装最新版QQ"))
    }

    fun shareToQzone(activity: Activity, url: String, imageUrl: String, title: String, desc: String, listener: ShareListener) {
        if (!send(activity, QQ, title, desc, url)) listener.onError(ShareError(-1, "请先安装最新版QQ"))
    }

    fun shareToWechat(url: String, title: String, desc: String, context: Context) {
        send(context, WECHAT, title, desc, url)
    }

    fun shareToWechatMoments(url: String, title: String, desc: String, context: Context) {
        send(context, WECHAT, title, desc, url)
    }

    private fun send(context: Context, pkg: String, title: String, desc: String, url: String): Boolean {
        val intent = Intent(Intent.ACTION_SEND)
            .setPackage(pkg)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$title\n$desc\n$url")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }

    companion object {
        private const val QQ = "com.tencent.mobileqq"
        private const val WECHAT = "com.tencent.mm"
    }
}

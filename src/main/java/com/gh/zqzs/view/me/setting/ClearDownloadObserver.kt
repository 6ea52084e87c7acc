/*
 * Receives the result of SettingFragment's download-directory wipe on the main thread, toasting
 * success and marking the fragment's size label as cleared; errors are only printed.
 */
package com.gh.zqzs.view.me.setting

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import app.util.ToastUtils

class ClearDownloadObserver(private val fragment: SettingFragment) : SingleObserver<Boolean> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(it: Boolean) {
        ToastUtils.showToast("清理成功")
        fragment.binding.cacheSizeText.text = "已清完"
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}

package com.gh.zqzs.common.util

import android.app.Dialog
import android.content.Context
import app.util.DialogHelper
import io.reactivex.Single

/** Shows the loading dialog from subscription until the request ends either way. */
fun <T> Single<T>.withLoading(context: Context): Single<T> {
    var dialog: Dialog? = null
    return doOnSubscribe { dialog = DialogHelper.showLoadingDialog(context) }
        .doFinally { dialog?.dismiss() }
}

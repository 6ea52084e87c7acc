/*
 * Turns a TextView's edits into an Observable. Subscribing adds a TextWatcher and emits the
 * current text at once, and each onTextChanged then emits the new text. Disposing the subscription
 * removes the watcher.
 */
package com.gh.zqzs.common.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observable

/** The view's text now and after every change, until the subscription is disposed. */
fun TextView.textChanges(): Observable<CharSequence> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            emitter.onNext(s)
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    emitter.setCancellable { removeTextChangedListener(watcher) }
    addTextChangedListener(watcher)
    emitter.onNext(text)
}

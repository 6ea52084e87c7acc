package com.gh.zqzs.common.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.list.BaseListViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Disposes this subscription when [owner] is destroyed (at once if it already is). */
fun Disposable.autoDispose(owner: LifecycleOwner) {
    val lifecycle = owner.lifecycle
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        dispose()
        return
    }
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                dispose()
            }
        }
    })
}

/** Hands this subscription to the view model, which disposes it when cleared. */
fun Disposable.autoDispose(viewModel: BaseListViewModel<*, *>) {
    viewModel.disposables.add(this)
}

/** The subscription made to this Single ends when [owner] is destroyed. */
fun <T> Single<T>.autoDispose(owner: LifecycleOwner): Single<T> = doOnSubscribe { it.autoDispose(owner) }

fun Disposable.addToLifecycle(owner: LifecycleOwner) = autoDispose(owner)

@JvmName("addDisposableToLifecycle")
fun addToLifecycle(disposable: Disposable, owner: LifecycleOwner) = disposable.autoDispose(owner)

fun Disposable.addTo(owner: LifecycleOwner) = autoDispose(owner)

package app.util

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Subclasses prepare the subscriber first, then produceValue is called once per subscribeActual call.
 */
abstract class SingleValueObservable<T : Any> : Observable<T>() {
    protected abstract fun prepareSubscription(obs: Observer<in T>)

    protected abstract fun produceValue(): T

    // Emits the produced value right after the subscription is prepared
    protected override fun subscribeActual(obs: Observer<in T>) {
        prepareSubscription(obs)
        obs.onNext(produceValue())
    }
}

package app.util

import qd.i_2
import qd.n_2

/**
 * Subclasses prepare the subscriber first, then produceValue is called once per W call.
 */
abstract class SingleValueObservable<T> : i_2<T>() {
    protected abstract fun prepareSubscription(obs: n_2<in T>)

    protected abstract fun produceValue(): T

    // Emits the produced value right after the subscription is prepared
    protected override fun W(obs: n_2<in T>) {
        prepareSubscription(obs)
        obs.d(produceValue())
    }
}

package app.event

import android.os.Looper
import app.executor.AppExecutors
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The app-wide event bus: [EventMessage]s by action, or any other object by its type. Subscribers set views, so every
 * event reaches them on the main thread: at once when posted there, else on the main thread's next turn.
 */
object RxBus {
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    private fun send(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) bus.onNext(event)
        else AppExecutors.instance.mainThread().execute { bus.onNext(event) }
    }

    fun post(action: EventMessage.EventAction, data: Any?) {
        send(EventMessage(action, data))
    }

    /** An [EventMessage.EventAction] alone is posted as an [EventMessage] without data. */
    fun post(event: Any) {
        send(if (event is EventMessage.EventAction) EventMessage(event) else event)
    }

    fun <T : EventMessage> toObservable(action: EventMessage.EventAction, type: Class<T>): Observable<T> =
        bus.ofType(type).filter { it.action == action }

    fun <T : Any> toObservable(type: Class<T>): Observable<T> = bus.ofType(type)
}

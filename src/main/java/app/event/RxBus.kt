package app.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app-wide event bus: [EventMessage]s by action, or any other object by its type. */
object RxBus {
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(action: EventMessage.EventAction, data: Any?) {
        bus.onNext(EventMessage(action, data))
    }

    /** An [EventMessage.EventAction] alone is posted as an [EventMessage] without data. */
    fun post(event: Any) {
        bus.onNext(if (event is EventMessage.EventAction) EventMessage(event) else event)
    }

    fun <T : EventMessage> toObservable(action: EventMessage.EventAction, type: Class<T>): Observable<T> =
        bus.ofType(type).filter { it.action == action }

    fun <T : Any> toObservable(type: Class<T>): Observable<T> = bus.ofType(type)
}

package app.event

/** The same bus as [RxBus], also reached as `EventBus.RxBus`. */
object EventBus {
    @JvmField
    val RxBus = app.event.RxBus

    fun post(action: EventMessage.EventAction, data: Any?) = RxBus.post(action, data)

    fun post(event: Any) = RxBus.post(event)

    fun <T : EventMessage> toObservable(action: EventMessage.EventAction, type: Class<T>) = RxBus.toObservable(action, type)
}

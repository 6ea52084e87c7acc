/*
 * Runs coroutines by posting them to an Android Handler. Each context is paired with an immediate
 * twin that shares its handler and name. The immediate twin skips the post when the caller is
 * already on the handler's looper, while the plain context always posts. Equality and hash follow
 * the handler's identity, so a context and its twin compare equal.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * An implementation of [kotlinx.coroutines.MainCoroutineDispatcher] backed by a [Handler].
 */
class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val isImmediate: Boolean,
) : HandlerDispatcher() {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    @Volatile
    private var _immediate: HandlerContext? = if (isImmediate) this else null

    /**
     * An immediate instance stores itself in _immediate, so calling immediate on it returns the
     * same object.
     */
    override val immediate: HandlerContext = _immediate
        ?: HandlerContext(handler, name, true).also { _immediate = it }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !isImmediate || Looper.myLooper() != handler.looper
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun equals(other: Any?): Boolean = other is HandlerContext && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun toString(): String = toStringInternalImpl()
        ?: (name ?: handler.toString()).let { if (isImmediate) "$it.immediate" else it }
}

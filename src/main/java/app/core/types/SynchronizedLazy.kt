/*
 * Lazy value guarded by double-checked locking: a volatile read of b serves the initialized case
 * without locking, and otherwise the getter re-checks b under the lock, so the initializer runs at
 * most once unless it throws.
 */
package app.core.types

import app.core.function.Supplier
import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: Supplier<out T>, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: Supplier<out T>? = initializer

    @Volatile private var b: Any? = UninitializedValue

    /**
     * With no lock given, the instance itself is the monitor.
     */
    private val lock = lock ?: this

    fun isInitialized(): Boolean = b !== UninitializedValue

    override val value: T
        get() {
            val value = b

            if (value !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            return synchronized(lock) {
                val b1 = b

                if (b1 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (b1 as T)
                } else {
                    val f1 = initializer!!
                    // If get() throws, the next two assignments are skipped and the next read
                    // retries.
                    val typedValue = f1.get()
                    b = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String =
            if (isInitialized()) "$value" else "Lazy value not initialized yet."
}

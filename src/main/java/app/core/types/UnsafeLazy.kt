/*
 * Lazy value with no locking: the first read of value runs the initializer, keeps the result in b
 * and drops the supplier; concurrent first reads may each run it.
 */
package app.core.types

import app.core.function.Supplier
import java.io.Serializable

class UnsafeLazy<out T>(initializer: Supplier<out T>) : Lazy<T>, Serializable {
    private var initializer: Supplier<out T>? = initializer

    private var b: Any? = UninitializedValue

    fun isInitialized(): Boolean = b !== UninitializedValue

    override val value: T
        get() {
            if (b === UninitializedValue) {
                val initializer1 = initializer!!
                b = initializer1.get()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun toString(): String = if (isInitialized()) "$value" else "Lazy value not initialized yet."
}

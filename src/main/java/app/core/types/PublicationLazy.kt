/*
 * Lazy value that lets racing threads each run the initializer but publishes only the first
 * result, stored in b through a compare-and-set from UninitializedValue.
 */
package app.core.types

import app.core.function.Supplier
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class PublicationLazy<out T>(initializer: Supplier<out T>) : Lazy<T>, Serializable {
    @Volatile private var initializer: Supplier<out T>? = initializer

    // 字段名 "b" 由 valueFieldUpdater 按名称访问
    @Volatile private var b: Any? = UninitializedValue

    // final 字段，保证实例被安全发布
    private val lock: Any = UninitializedValue

    fun isInitialized(): Boolean = b !== UninitializedValue

    override val value: T
        get() {
            val value = b

            if (value !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            val initializerValue = initializer

            // 如果我们看到 null，则另一个线程已经初始化了该实例
            if (initializerValue != null) {
                val newValue = initializerValue.get()
                // Only the thread whose CAS succeeds clears initializer and returns its own value;
                // if the initializer throws, nothing is stored and a later read runs it again.
                if (valueFieldUpdater.compareAndSet(this, UninitializedValue, newValue)) {
                    initializer = null
                    return newValue
                }
            }

            // Reached after a lost CAS or a cleared initializer; b then holds the winning thread's
            // value.
            @Suppress("UNCHECKED_CAST")
            return this.b as T
        }

    override fun toString(): String =
        if (isInitialized()) "$value" else "Lazy value not initialized yet."


    companion object {
        private val valueFieldUpdater = AtomicReferenceFieldUpdater.newUpdater(
            PublicationLazy::class.java,
            Any::class.java,
            "b"
        )
    }
}

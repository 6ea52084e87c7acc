/*
 * Declares a keyed lookup from T to V that is also a Supplier and callable as a function, with a
 * Lookup view wrapping the accessor.
 */
package types

interface Accessor<T, V>: Supplier<V>, (T) -> V {
    interface Lookup<T, V>: Wrapper<Accessor<T, V>>, (T) -> V {
    }

    fun asLookup(): Lookup<T, V>
    fun get(key: T): V
}

package types

/** Something named that yields values of type V. */
interface Reference<V> : Named<V>

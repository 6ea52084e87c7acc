/*
 * Adds no members, so a Supplier of V offers exactly what a Reference of V does.
 */
package types

interface Supplier<V>: Reference<V> {
}

/*
 * Adds no members, so a Wrapper of R offers exactly what a Reference of R does.
 */
package types

interface Wrapper<R>: Reference<R> {
}

package app.core.function

/**
 * Takes no arguments. R is covariant, so a Supplier of a subtype can stand in for a Supplier of
 * its supertype.
 */
interface Supplier<out R> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    fun get(): R
}

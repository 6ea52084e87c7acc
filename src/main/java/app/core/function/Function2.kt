package app.core.function

/**
 * Two-argument counterpart of Function1, with the same variance rules: inputs contravariant,
 * result covariant.
 */
interface Function2<in P1, in P2, out R> {

    /**
     * Applies this function to the given arguments.
     *
     * @return the function result.
     */
    fun apply(p1: P1, p2: P2): R
}

package app.core.function

/**
 * Three-argument counterpart of Function1, with the same variance rules: inputs contravariant,
 * result covariant.
 */
interface Function3<in P1, in P2, in P3, out R> {

    /**
     * Applies this function to the given arguments.
     *
     * @return the function result.
     */
    fun apply(p1: P1, p2: P2, p3: P3): R
}

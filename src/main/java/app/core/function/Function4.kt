package app.core.function

/**
 * Four-argument counterpart of Function1, with the same variance rules: inputs contravariant,
 * result covariant.
 */
interface Function4<in P1, in P2, in P3, in P4, out R> {

    /**
     * Applies this function to the given arguments.
     *
     * @return the function result.
     */
    fun apply(p1: P1, p2: P2, p3: P3, p4: P4): R
}

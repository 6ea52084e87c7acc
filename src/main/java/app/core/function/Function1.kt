package app.core.function

/**
 * One-argument function. Its input is contravariant and its result covariant, so wider inputs and
 * narrower results substitute.
 */
interface Function1<in P1, out R> {

    /**
     * Applies this function to the given arguments.
     *
     * @return the function result.
     */
    fun apply(p1: P1): R
}

/*
 * Declares a class-only annotation retained at runtime, so reflection can read it.
 */
package app.core.types

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeMarker

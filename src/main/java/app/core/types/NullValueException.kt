/*
 * An open NullPointerException subtype with no message and no added members.
 */
package app.core.types

open class NullValueException : NullPointerException()

/*
 * Holds a decoded error's code, message, raw body and HTTP status.
 */
package app.error

data class ErrorInfo(val errorCode: Int, val errorMessage: String, val errorBody: String?, val httpStatusCode: Int) {
    val code: Int get() = errorCode
}

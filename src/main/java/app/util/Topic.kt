package app.util

import okhttp3.Response

object Topic {
    /** The response AuthInterceptor returns instead of the given one; null keeps the given one. */
    @JvmStatic
    fun handleResponse(response: Response): Response? = null
}

/*
 * Retries a request whose call throws. The first two attempts are guarded and their failures are
 * logged, and a third unguarded attempt lets the last exception reach the caller. A cancelled call
 * rethrows at once instead of retrying.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = proceedSafely(chain, request)
        var tryCount = 0
        // With MAX_RETRIES = 2 the loop adds one attempt: tryCount becomes 1, which is below 2, so
        // it retries, then 2, which stops the loop.
        while (response == null && ++tryCount < MAX_RETRIES) {
            response = proceedSafely(chain, request)
        }
        return response ?: chain.proceed(request)
    }

    private fun proceedSafely(chain: Interceptor.Chain, request: Request): Response? {
        var response: Response? = null
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            if (chain.call().isCanceled()) throw e
            e.printStackTrace()
        }
        return response
    }

    companion object {
        private const val MAX_RETRIES = 2
    }
}

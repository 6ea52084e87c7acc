package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = proceedSafely(chain, request)
        var tryCount = 0
        while (response == null && ++tryCount <= MAX_RETRIES) {
            response = proceedSafely(chain, request)
        }
        return response ?: throw IOException("OkHttpRetryInterceptor response is null")
    }

    private fun proceedSafely(chain: Interceptor.Chain, request: Request): Response? {
        var response: Response? = null
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }

    companion object {
        private const val MAX_RETRIES = 2
    }
}

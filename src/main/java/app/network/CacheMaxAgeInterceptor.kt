package app.network

import okhttp3.Interceptor
import okhttp3.Response

class CacheMaxAgeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val maxAge = parseMaxAge(originalResponse.header("Cache-Control"))
        return originalResponse.newBuilder()
            .header("Cache-Control", "public, max-age=$maxAge")
            .removeHeader("Pragma")
            .build()
    }

    /**
     * Tokens are read left to right and each matching one overwrites the result, so the last one
     * wins: "max-age=60, no-cache" gives 0 but "no-cache, max-age=60" gives 60; a missing header
     * or "max-age=abc" gives 0, and substring(8) skips the 8 characters of "max-age=".
     */
    private fun parseMaxAge(cacheControl: String?): Long {
        var maxAge = 0L
        if (cacheControl == null) return maxAge
        val tokens = cacheControl.splitToSequence(",").toList()
        for (token in tokens) {
            val trimmedToken = token.trim { it <= ' ' }
            if (trimmedToken == "no-cache" || trimmedToken == "no-store") {
                maxAge = 0
            } else if (trimmedToken.startsWith("max-age=")) {
                try {
                    maxAge = trimmedToken.substring(8).toLong()
                } catch (ignored: Exception) {
                    maxAge = 0
                }
            } else if (trimmedToken == "must-revalidate" || trimmedToken == "proxy-revalidate"
            ) {
                maxAge = 0
            }
        }
        return maxAge
    }
}

package app.network

import app.util.NetworkUtils
import com.gh.zqzs.App
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor: Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBuilder = chain.request()
        if (!NetworkUtils.isNetworkAvailable(App.app)) {
            requestBuilder = requestBuilder.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=604800")
                .build()
        }
        return chain.proceed(requestBuilder)
    }
}

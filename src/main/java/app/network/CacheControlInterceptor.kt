/*
 * When the device reports no network, each outgoing request is rewritten so OkHttp answers it only
 * from its cache, while online requests pass through unchanged.
 */
package app.network

import app.util.NetworkUtils
import com.gh.zqzs.App
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor: Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // With only-if-cached, OkHttp never goes to the network; max-stale=604800 accepts cached
        // copies up to seven days past expiry, and a request with no usable copy gets a 504 from
        // OkHttp.
        if (!NetworkUtils.isNetworkAvailable(App.app)) {
            request = request.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=604800")
                .build()
        }
        return chain.proceed(request)
    }
}

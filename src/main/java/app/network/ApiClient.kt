/*
 * Builds the Retrofit services once, on first access to the object, from OkHttp clients that share
 * one disk cache. Both clients run the same interceptor chain and differ only in their timeouts.
 * sdkApi and appApi share the 5-second client, while appLongApi uses the 20-second one. An
 * optional app.api.base system property replaces both base URLs and also redirects requests bound
 * for the stats host.
 */
package app.network

import app.converter.CaAdaptFactory
import httpclient.HttpClientHolder
import com.gh.zqzs.App
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiClient {
    val appApi: ApiService
    val appLongApi: ApiService
    val sdkApi: UserApi

    // System property app.api.base (e.g. http://127.0.0.1:8080/) points both APIs at another server.
    private val apiBase: String? = System.getProperty("app.api.base")
    val sdkBaseUrl = apiBase?.let { it + "v4d4/" } ?: "https://sdk-api.service.example/v4d4/"
    val appBaseUrl = apiBase?.let { it + "v5d5/" } ?: "https://app-api.service.example/v5d5/"
    private var sharedCache: Cache? = null

    private fun createOkHttpClient(
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long
    ): OkHttpClient {
        val cacheDir = File(App.app.cacheDir, "zqzs_cache")
        // The first client creates the 10 MiB cache (1024 * 1024 * 10 bytes), and the second
        // client reuses the same instance, so only one Cache object ever owns the cache directory.
        val cache = sharedCache ?: Cache(cacheDir, 1024 * 1024 * 10L).also { sharedCache = it }
        // Application interceptors run in the order they are added. Network interceptors run only
        // for requests that actually reach the network, so responses served from the cache skip
        // ResponseVerifyInterceptor and CacheMaxAgeInterceptor.
        return HttpClientHolder.createClientBuilder()
            .cache(cache)
            .addInterceptor { pointStatsAtApiBase(it) }
            .addInterceptor(SignatureInterceptor())
            .addInterceptor(AuthInterceptor())
            .addInterceptor(CacheControlInterceptor())
            .addInterceptor(RetryInterceptor())
            .addNetworkInterceptor(ResponseVerifyInterceptor())
            .addNetworkInterceptor(CacheMaxAgeInterceptor())
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    // The stats upload names its own host; with app.api.base set it goes to that server too.
    private fun pointStatsAtApiBase(chain: Interceptor.Chain): Response {
        val req = chain.request()
        if (apiBase == null || req.url().host() != "app-stats-api.example") return chain.proceed(req)
        val query = req.url().encodedQuery()?.let { "?$it" } ?: ""
        // The leading slash is dropped so the path resolves under appBaseUrl, and the query is
        // kept. For example, /events/x?a=1 becomes <base>v5d5/events/x?a=1.
        return chain.proceed(req.newBuilder().url(appBaseUrl + req.url().encodedPath().removePrefix("/") + query).build())
    }

    private fun <T> createService(client: OkHttpClient, url: String, clazz: Class<T>): T {
        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(CaAdaptFactory.getInstance())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(url)
            .build()
        return retrofit.create(clazz)
    }

    init {
        // The services are created here because the base URL properties above are initialized
        // first, in declaration order.
        val sdkClient = createOkHttpClient(5, 5, 5)
        sdkApi = createService(sdkClient, sdkBaseUrl, UserApi::class.java)
        val appLongClient = createOkHttpClient(20, 20, 20)
        appLongApi =
            createService(appLongClient, appBaseUrl, ApiService::class.java)
        appApi = createService(sdkClient, appBaseUrl, ApiService::class.java)
    }
}

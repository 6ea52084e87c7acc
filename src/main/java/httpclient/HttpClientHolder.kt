/*
 * Returns a fresh, unconfigured OkHttpClient.Builder on each call.
 */
package httpclient

import okhttp3.OkHttpClient

object HttpClientHolder {

    fun createClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }

}

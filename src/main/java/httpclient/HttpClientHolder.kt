package httpclient

import okhttp3.OkHttpClient

object HttpClientHolder {

    fun createClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()

        return builder
    }

}

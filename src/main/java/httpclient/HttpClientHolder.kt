package httpclient

import OkHttpClient
import okhttp3.OkHttpClient

object HttpClientHolder {

    fun createClientBuilder(): x_2.b_2 {
        val builder = x_2.b_2()

        return builder
    }

}

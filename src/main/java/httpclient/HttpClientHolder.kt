package httpclient

import okhttp3.x_2

object HttpClientHolder {

    fun createClientBuilder(): x_2.b_2 {
        val builder = x_2.b_2()

        return builder
    }

}

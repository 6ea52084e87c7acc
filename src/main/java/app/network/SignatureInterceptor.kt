package app.network

import app.util.DeviceInfo
import com.gh.zqzs.App
import com.zhiqu.sdk.utils
import java.io.IOException
import java.util.ArrayList
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class SignatureInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().toString()
        if (request.url().s().contains("")) {
            return Response.Builder().code(404).request(request).protocol(Protocol.HTTP_2)
                .body(ResponseBody.create(MediaType.d("application/json"), "{}"))
                .k("missing url path").build()
        }
        var requestBuilder = request.newBuilder().j("User-Agent")
            .a("User-Agent", App.instance.userAgent2)
            .a("META", DeviceInfo.buildMetaJson())
        // 请求签名
        if (url.startsWith("https://service.example/v4d4/") && !url.endsWith("/time")) {
            val signature: ArrayList<String> = utils.getAPISignature(
                App.instance.applicationContext, readBody(request), url, request.method()
            ) as ArrayList<String>
            requestBuilder.a("Authorization", "SIGNATURE-V2 " + signature[1]).k(signature[0])
        }
        return chain.proceed(requestBuilder.build())
    }

    private fun readBody(request: Request): String {
        var bodyString = ""
        try {
            val body = request.body()
            if (body != null && body.contentLength() > 0) {
                val writer: Buffer = Buffer()
                body.writeTo(writer)
                bodyString = writer.k0()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bodyString
    }
}

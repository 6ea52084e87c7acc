/*
 * Prepares every outgoing request. A URL with an empty path segment is answered locally with a
 * 404. Every request gets the app's User-Agent and a META device header. Requests to the SDK base
 * URL, other than those ending in "/time", are signed by passing the body text, URL and method to
 * utils.getAPISignature, whose first element becomes the new URL and second the Authorization
 * value.
 */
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
        // An empty segment comes from a double or trailing slash, such as /api//list or
        // /api/list/, and no network call is made for it.
        if (request.url().pathSegments().contains("")) {
            return Response.Builder().code(404).request(request).protocol(Protocol.HTTP_2)
                .body(ResponseBody.create(MediaType.parse("application/json"), "{}"))
                .message("missing url path").build()
        }
        // The existing User-Agent is removed first, because addHeader would otherwise add a second
        // value beside it.
        var requestBuilder = request.newBuilder().removeHeader("User-Agent")
            .addHeader("User-Agent", App.app.getUserAgent())
            .addHeader("META", DeviceInfo.buildMetaJson())
        // 请求签名
        if (url.startsWith(ApiClient.sdkBaseUrl) && !url.endsWith("/time")) {
            val signature: ArrayList<String> = utils.getAPISignature(
                App.app.applicationContext, readBody(request), url, request.method()
            )
            requestBuilder.addHeader("Authorization", "SIGNATURE-V2 " + signature[1]).url(signature[0])
        }
        return chain.proceed(requestBuilder.build())
    }

    /**
     * Copies the body into an in-memory Buffer and reads it as UTF-8; a missing body, an empty
     * one, one of unknown length (-1) or a write failure all yield an empty string.
     */
    private fun readBody(request: Request): String {
        var bodyString = ""
        try {
            val body = request.body()
            if (body != null && body.contentLength() > 0) {
                val writer: Buffer = Buffer()
                body.writeTo(writer)
                bodyString = writer.readUtf8()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bodyString
    }
}

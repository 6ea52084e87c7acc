/*
 * Checks that successful JSON responses from the SDK base URL carry the expected signature and
 * replaces a mismatch with a 400 response whose body reports bad data. The expected value is what
 * utils.getSignature returns for the response body joined by '#' to the request's own signature.
 * Checking only happens when both the request and response Authorization headers split into
 * exactly two space-separated parts. The time endpoint and non-200 responses pass through
 * unchecked.
 */
package app.network

import android.text.TextUtils
import com.gh.zqzs.App
import com.zhiqu.sdk.utils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseVerifyInterceptor : Interceptor {
    companion object {
        /**
         * A getter, not a stored value, so each access builds a fresh body; a ResponseBody can be
         * consumed only once.
         */
        private val BAD_DATA_BODY: ResponseBody
            get() = ResponseBody.create(MediaType.parse("application/json"), "{\"msg\":\"BAD DATA\"}".toByteArray())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        var url = request.url().toString()
        // 验证签名
        if (url.startsWith(ApiClient.sdkBaseUrl) && !url.endsWith("util/time") &&
            response.code() == 200
        ) {
            val req_auth = request.header("Authorization") ?: ""
            val resp_auth: String? = response.header("Authorization")
            // dropLastWhile removes trailing empty pieces, so "SIGNATURE-V2 abc " still counts as
            // two parts, while "SIGNATURE-V2 a b" has three and skips verification.
            if (!TextUtils.isEmpty(req_auth) && req_auth.split(" ").dropLastWhile { it.isEmpty() }
                    .toTypedArray().size == 2 && !TextUtils.isEmpty(resp_auth) &&
                resp_auth?.split(" ")?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.size == 2
            ) {
                val req_sig = req_auth.split(" ").dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
                val resp_sig: String =
                    response.header("Authorization")?.split(" ")?.dropLastWhile { it.isEmpty() }
                        ?.toTypedArray()?.get(1) ?: ""
                // peekBody copies the body without consuming it, so the caller can still read the
                // original; the type must equal "application/json" exactly, so a type carrying a
                // charset parameter does not match.
                val contentType: MediaType? = response.peekBody(2147483646L).contentType()
                if ("application/json" == contentType.toString()) {
                    val body: String = response.peekBody(2147483646L).string()
                    val sig = utils.getSignature(
                        App.app.applicationContext,
                        "$body#$req_sig"
                    )
                    // A null result from getSignature lets the response through; only a non-null
                    // mismatch is rejected.
                    if (sig != null && sig != resp_sig) {
                        // The original is closed before being replaced so its body and connection
                        // are released.
                        response.close()
                        response = response.newBuilder()
                            .code(400)
                            .message("Bad Request")
                            .body(BAD_DATA_BODY)
                            .build()
                    }
                }
            }
        }
        return response
    }
}

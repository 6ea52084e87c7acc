/*
 * Adds the session token and channel headers to every request and tries to recover from expired or
 * rejected tokens. Before sending, a token that has already expired is refreshed through
 * TokenManager. After the response arrives, Topic.handleResponse may substitute its own response.
 * A 401 triggers another refresh, whose callback either resends the request with new headers or
 * replaces the response with a JSON body whose desc is empty.
 */
package app.network

import account.session.SessionManager
import app.util.JsonUtils
import app.util.Topic
import com.gh.zqzs.App
import com.zhiqu.sdk.util.TimeUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException

class AuthInterceptor : Interceptor {

    /**
     * header() replaces any existing value rather than adding a second one. The token is read when
     * this runs, which is why the retry rebuilds its headers from chain.request() after a refresh.
     */
    private fun addHeaders(request: Request): Request =
            request.newBuilder()
                    .header("TOKEN", SessionManager.accountInfo.accessToken.value)
                    .header("CHANNEL", App.channel)
                    .build()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Refresh an expired token before sending anything but the renew request itself
        if (!chain.request().url().toString().contains("renew")) {
            val token = SessionManager.accountInfo.accessToken
            // An empty token skips the refresh, so a signed-out request goes out with an empty
            // TOKEN header.
            if (token.value.length > 0 && token.expire < TimeUtils.getTime()) {
                TokenManager.getInstance().refreshToken(token.value, null)
            }
        }
        var request = chain.request()
        request = addHeaders(request)
        var response: Response = chain.proceed(request)
        // A non-null result replaces the response
        var result = Topic.handleResponse(response)
        if (result != null) {
            return result
        }
        if (response.code() == 401) {
            val url = request.url().toString()
            // Renew requests are excluded here too, so a renew that gets a 401 does not start
            // another renew.
            if (!url.contains("renew")) {
                TokenManager.getInstance().refreshToken(request.header("TOKEN"), object :
                        TokenManager.TokenCallback {
                    override fun onRefreshed(token: String) {
                        // The old response is closed before it is replaced, so its body and
                        // connection are released.
                        response.close()
                        response = chain.proceed(addHeaders(chain.request()))
                    }

                    override fun onRefreshFailed(message: String) {
                        val json = JSONObject()
                        json.put("desc", "")
                        response.close()
                        // The status, message, protocol and request are copied from the 401
                        // response, so callers still see a 401, but with a JSON body that parses.
                        response = Response.Builder()
                                .code(response.code())
                                .message(response.message())
                                .protocol(response.protocol())
                                .body(ResponseBody.create(MediaType.parse("application/json"), JsonUtils.toJson(json)))
                                .request(response.request())
                                .build()
                    }

                })
            }

        }
        return response
    }

}

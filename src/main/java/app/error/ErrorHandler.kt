/*
 * Converts any Throwable into an ErrorInfo, and can show the result as a toast. HTTP errors are
 * decoded from the error body, preferring the server's NetworkError code and desc and falling back
 * to the status code and reason phrase. JSON syntax errors, timeouts and other throwables map to
 * fixed codes 6666, 7777 or 0, with status -1. showError builds on toErrorInfo and picks the toast
 * length from the code and the message length.
 */
package app.error

import app.model2.NetworkError
import app.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.internal.Util.bomAwareCharset
import retrofit2.HttpException
import java.net.SocketTimeoutException

fun Throwable.toErrorInfo(): ErrorInfo {
    return when (this) {
        is HttpException -> {
            // An HttpException without a response yields code 0, an empty message and status -1,
            // which showError then ignores.
            val response = response() ?: return ErrorInfo(0, "", null, -1)
            val httpStatusCode = response.code()
            val responseErrorBody = response.errorBody()
            val responseBody = if (responseErrorBody != null) {
                try {
                    val source = responseErrorBody.source()
                    // Requests every byte so that buffer() holds the complete body before it is
                    // cloned.
                    source.request(Long.MAX_VALUE)
                    // Read from a copy so the original body buffer is left untouched
                    source.buffer().clone().use { result ->
                        val charset = responseErrorBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                        // A byte-order mark, if present, decides the charset; otherwise the
                        // content-type charset or UTF-8 is used.
                        result.readString(bomAwareCharset(result, bomAwareCharset(result, charset)))
                    }
                } catch (e: Exception) {
                    // Any read failure is treated like an absent body.
                    null
                }
            } else {
                null
            }
            // An empty or blank body gives, for example, message "404 error" with code 0 and
            // status 404.
            if (responseBody.isNullOrBlank()) {
                ErrorInfo(0, "$httpStatusCode error", null, httpStatusCode)
            } else {
                val networkError = try {
                    Gson().fromJson(responseBody, NetworkError::class.java)
                } catch (e: Exception) {
                    null
                }
                // A body that is not a NetworkError, or has neither code nor desc, falls back to the
                // status code and reason phrase.
                if (networkError == null || networkError.code == 0 && networkError.desc.isNullOrEmpty()) {
                    ErrorInfo(errorCode = httpStatusCode, errorMessage = response.message(), errorBody = responseBody, httpStatusCode = httpStatusCode)
                } else {
                    ErrorInfo(errorCode = networkError.code, errorMessage = networkError.desc, errorBody = responseBody, httpStatusCode = httpStatusCode)
                }
            }
        }
        is JsonSyntaxException -> {
            ErrorInfo(6666, "数据解析出错 -> $message", null, -1)
        }
        is SocketTimeoutException -> {
            ErrorInfo(7777, "网络超时", null, -1)
        }
        else -> {
            // A throwable without a message gets code 6666, so showError keeps its toast short;
            // any other keeps code 0 and its own message.
            val errorMessage = message
            if (errorMessage == null) ErrorInfo(6666, "遇到未知错误", null, -1)
            else ErrorInfo(0, errorMessage, null, -1)
        }
    }
}

fun Throwable.showError() {
    val errorInfo = this.toErrorInfo()
    when {
        // Empty messages show nothing, which covers an HttpException without a response.
        errorInfo.errorMessage.isEmpty() -> return
        errorInfo.errorCode == 6666 -> ToastUtils.showShort(errorInfo.errorMessage)
        // Messages over 15 characters get a long toast, except code-6666 errors, which the
        // previous branch keeps short.
        errorInfo.errorMessage.length > 15 -> ToastUtils.showLong(errorInfo.errorMessage)
        else -> ToastUtils.showShort(errorInfo.errorMessage)
    }
}

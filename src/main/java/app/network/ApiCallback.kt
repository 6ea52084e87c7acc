/*
 * Turns the outcome of an RxJava single-value call into either a success callback or an error
 * message shown as a toast. accept receives both the value and the throwable. A non-null value
 * goes to the subclass's onSuccess. A throwable is mapped to a NetworkError by its type and passed
 * to showError. HTTP errors take their message from the JSON error body when it parses, and
 * otherwise from the status code alone. Subclasses may override showError to present errors
 * another way.
 */
package app.network

import app.model2.NetworkError
import app.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import retrofit2.HttpException
import io.reactivex.functions.BiConsumer
import java.io.IOException
import java.net.SocketTimeoutException

abstract class ApiCallback<T> : BiConsumer<T, Throwable> {

    @Throws(IOException::class, JSONException::class)
    override fun accept(o: T?, e: Throwable?) {
        // The value and the error are checked separately, so if both were non-null, onSuccess
        // would run first and the error would still be reported.
        o?.let {
            onSuccess(it)
        }
        e?.let {
            e.printStackTrace()
            when (e) {
                is HttpException -> {
                    val response = e.response()
                    response?.let {
                        try {
                            val bodyString = response.errorBody()?.string()
                            // A missing or blank error body gives a message built from the status
                            // code alone; for example, a 404 produces "404 error".
                            if (bodyString == null || bodyString.isBlank()) {
                                showError(NetworkError(
                                    desc = response.code().toString() + " error",
                                    httpCode = response.code()
                                ))
                            } else {
                                // Any exception while reading or parsing the body lands in the
                                // catch below, which uses the same code-only message. When the
                                // JSON does parse, the raw body is also kept in errorBody.
                                val errorInfo = Gson().fromJson(bodyString, NetworkError::class.java)
                                if (errorInfo == null) {
                                    showError(NetworkError(response.code(), response.message()))
                                }
                                errorInfo?.errorBody = bodyString
                                errorInfo?.let {
                                    showError(errorInfo)
                                }
                            }
                        } catch (e: Exception) {
                            showError(NetworkError(
                                desc = response.code().toString() + " error",
                                httpCode = response.code()
                            ))
                            e.printStackTrace()
                        }
                    }
                }
                is JsonSyntaxException -> {
                    showError(NetworkError(6666, "数据解析出错 -> ${e.message}"))
                }
                is SocketTimeoutException -> {
                    showError(NetworkError(7777, "网络超时"))
                }
                else -> {
                    e.message?.let {
                        showError(NetworkError(desc = it))
                    } ?: kotlin.run {
                        showError(NetworkError(6666, "遇到未知错误"))
                    }
                }
            }
        }
    }

    open fun showError(error: NetworkError) {
        // Empty descriptions are never shown. Code 6666 always uses the short toast, whatever the
        // length. Otherwise a 15-character description gets the short toast and a 16-character one
        // gets the long toast.
        if (error.desc.length > 0) {
            if (error.code == 6666) {
                ToastUtils.showToast(error.desc)
            } else {
                // Short messages use the short toast, longer ones the long toast
                if (error.desc.length <= 15) {
                    ToastUtils.showToast(error.desc)
                } else {
                    ToastUtils.showLongToast(error.desc)
                }
            }
        }
    }

    @Throws(IOException::class, JSONException::class)
    abstract fun onSuccess(t: T)

}

/*
 * Reports download progress for URLs that have a listener in the companion registry. The
 * interceptor wraps the body of any response whose request URL is registered, and the wrapped
 * source counts bytes as the caller reads them, calling the listener with a whole percent whenever
 * it changes. The listener is looked up once, when the body is wrapped, so later register or
 * unregister calls do not affect a download already under way. The interceptor never removes
 * entries, so callers register before the request runs and unregister afterwards.
 */
package app.network

import java.io.IOException
import java.util.Collections
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val url = request.url().toString()
        // The key is the full URL string, so a registration must match exactly, query parameters
        // included.
        if (listeners[url] == null) return response
        val responseBody = response.body() ?: return response
        return response.newBuilder()
            .body(ProgressResponseBody(url, responseBody))
            .build()
    }

    fun interface ProgressListener {
        fun onProgress(percent: Int)
    }

    companion object ProgressRegistry {
        /**
         * Synchronized so registration and lookup can run on different threads.
         */
        private val listeners: MutableMap<String, ProgressListener> =
            Collections.synchronizedMap(HashMap())
        fun register(url: String, listener: ProgressListener) {
            getListeners()[url] = listener
        }

        fun unregister(url: String?) {
            getListeners().remove(url)
        }

        fun getListeners(): MutableMap<String, ProgressListener> {
            return listeners
        }
    }

    class ProgressResponseBody(
        url: String?,
        responseBody: ResponseBody
    ) : ResponseBody() {
        private val delegate: ResponseBody
        private var listener: ProgressListener?
        private var bufferedSource: BufferedSource? = null
        override fun contentType(): MediaType? {
            return delegate.contentType()
        }

        override fun contentLength(): Long {
            return delegate.contentLength()
        }

        /**
         * Created once and cached, so repeated calls return the same stream and the byte count is
         * not restarted.
         */
        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(
                    ProgressSource(
                        delegate.source()
                    )
                )
            }
            return bufferedSource!!
        }

        init {
            delegate = responseBody
            // Captured once here; with no listener the bytes still flow but no callbacks are made.
            listener = ProgressRegistry.getListeners()[url]
        }

        private inner class ProgressSource(source: Source?) :
            ForwardingSource(source!!) {
            private var totalBytes: Long = 0
            private var lastProgress = 0

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                val contentLength = delegate.contentLength()
                // At end of stream the total jumps to contentLength, so a final 100 is reported
                // even when the counted bytes fall short.
                if (bytesRead == -1L) {
                    totalBytes = contentLength
                } else {
                    totalBytes += bytesRead
                }
                // For example, with contentLength 2000 and 500 bytes read so far, progress is 500
                // * 100 / 2000 = 25.
                val progress = (totalBytes * 100.0f / contentLength).toInt()
                // Only changes are reported, so many small reads within the same percent produce a
                // single callback.
                if (listener != null && progress != lastProgress) {
                    listener!!.onProgress(progress)
                }
                // Dropping the listener once everything is counted means 100 is reported at most
                // once, even when read is called again at end of stream.
                if (listener != null && totalBytes == contentLength) {
                    listener = null
                }
                lastProgress = progress
                return bytesRead
            }
        }
    }
}

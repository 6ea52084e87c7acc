/*
 * Uploads a local image file as a multipart request and reports progress, failure and the
 * resulting URL to an UploadListener. upload builds an Rx chain that calls uploadFile, which wraps
 * the file in a body that forwards byte counts to the listener and names the part using
 * getFileName. Results are delivered on the Android main thread through an ApiCallback, whose
 * onSuccess and showError hooks pass the URL or the NetworkError to the listener.
 */
package app.util

import android.graphics.BitmapFactory
import app.model2.ImageUploadResult
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.network.CallbackFileBody
import app.network.ProgressCallback
import okhttp3.MultipartBody
import io.reactivex.Single
import io.reactivex.SingleSource
import java.io.File
import java.net.URLEncoder
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

object ImageUploader {

    enum class UploadType {
        avatar
    }

    interface UploadListener {
        fun onProgress(totalBytes: Long, uploadedBytes: Long)
        fun onError(error: NetworkError)
        fun onSuccess(url: String)
    }

    /**
     * The returned Disposable lets the caller cancel the upload; the listener is still referenced
     * until then.
     */
    fun upload(type: UploadType, imgPath: String, listener: UploadListener): Disposable {
        return Single.just(imgPath)
            .subscribeOn(Schedulers.computation())
            .flatMap {
                // The emitted value is ignored; the captured imgPath is used directly.
                uploadFile(imgPath, type, listener)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ImageUploadResult>() {
                override fun onSuccess(data: ImageUploadResult) {
                    listener.onSuccess(data.url)
                }

                // The base handling runs first, then the listener is told.
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    listener.onError(error)
                }
            })
    }

    private fun uploadFile(imgPath: String, type: UploadType, listener: UploadListener): SingleSource<ImageUploadResult> {
        val file = File(imgPath)
        val callback = object : ProgressCallback<ResponseBody>() {
            override fun onProgress(total: Long, uploaded: Long) {
                listener.onProgress(total, uploaded)
            }
        }
        val fileBody = CallbackFileBody(file, callback)
        // The multipart field is named "file" and its filename comes from getFileName.
        val part = MultipartBody.Part.createFormData("file", getFileName(file), fileBody)
        // The enum constant's name, for example "avatar", is sent as the upload type.
        return ApiClient.appLongApi.uploadUserImages(part, type.name)
    }

    /**
     * Decodes only the bounds to read the MIME type; a GIF whose name lacks ".gif", such as
     * "photo.jpg", becomes "<current millis>.gif", while any other file keeps its URL-encoded
     * name, so "my pic.png" becomes "my+pic.png".
     */
    private fun getFileName(file: File): String {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        val mimeType = options.outMimeType
        return if (mimeType != null && mimeType.contains("gif") && !file.name.lowercase(Locale.getDefault()).contains(".gif".lowercase(Locale.getDefault()))) {
            "${System.currentTimeMillis()}.gif"
        } else {
            URLEncoder.encode(file.name, "utf-8")
        }
    }
}

/*
 * Submits user feedback and uploads one image at a time, posting the outcomes to two LiveData
 * fields that the UI observes. Both requests run on the io scheduler, deliver on the main thread,
 * and are added to the inherited compositeDisposable.
 */
package app.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.model2.ImageUploadResult
import app.model2.NetworkError
import app.model2.Suggestion
import app.network.ApiCallback
import app.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File

class FeedbackViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set to true on success and false on error. The code here never sets null.
     */
    val submitResult = MutableLiveData<Boolean?>()
    val uploadResult = MutableLiveData<ImageUploadResult?>()

    fun submitSuggestion(suggestion: Suggestion) {
        compositeDisposable.add(
            ApiClient.appApi.postSuggest(suggestion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        submitResult.setValue(true)
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        submitResult.setValue(false)
                    }
                })
        )
    }

    fun uploadImage(imageFile: File) {
        // The file part is sent with the media type multipart/form-data under the form field
        // "file", using the file's own name.
        val mediaType: MediaType? = MediaType.parse("multipart/form-data")
        val requestFile: RequestBody = RequestBody.create(mediaType, imageFile)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile)

        compositeDisposable.add(
            ApiClient.appLongApi.uploadImages(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ImageUploadResult>() {
                    override fun onSuccess(data: ImageUploadResult) {
                        uploadResult.setValue(data)
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        // Failure is reported with a result built from the marker string
                        // "uploadErro" instead of null. Observers must compare against that value
                        // to tell failure apart from a real upload result.
                        uploadResult.setValue(ImageUploadResult("uploadErro"))
                    }
                })
        )
    }
}

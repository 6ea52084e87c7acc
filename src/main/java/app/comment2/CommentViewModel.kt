/*
 * Posts a comment through the app API on an IO thread, but only while SessionManager reports a
 * logged-in session, and reports the outcome through result. It also trims the stored score
 * drafts. When nobody is logged in, no request is made and result is left unchanged.
 */
package app.comment2

import account.session.SessionManager
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.data.ScoreDraftDao
import app.model2.Comment
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers

class CommentViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * First is the success flag. Second is 1 for a normal success, or the error code from
     * NetworkError.
     */
    val result = MutableLiveData<Pair<Boolean, Int>>()

    fun trimDrafts(draftDao: ScoreDraftDao) {
        val allDrafts = draftDao.getAllDrafts()
        //保持缓存草稿数量为10个
        if (allDrafts.size > 10) {
            // Each call deletes only one draft, the last one in the list. So a call with 12 drafts
            // leaves 11, not 10.
            draftDao.deleteDraft(allDrafts[allDrafts.lastIndex].gameId)
        }
    }

    fun postComment(comment: Comment) {
        if (SessionManager.isLoggedIn()) {
            compositeDisposable.add(
                ApiClient.appApi.postComment(comment)
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : ApiCallback<ResponseBody>() {
                        override fun showError(e: NetworkError) {
                            // The base ApiCallback handling runs first. Then result is posted.
                            super.showError(e)
                            if (e.code == 4000058) {
                                //错误码4000058按提交成功处理
                                result.postValue(Pair(true, e.code))
                            } else {
                                result.postValue(Pair(false, e.code))
                            }
                        }

                        override fun onSuccess(data: ResponseBody) {
                            // The chain has no observeOn, so this callback runs on an IO thread
                            // and must use postValue rather than setting value.
                            result.postValue(Pair(true, 1))
                        }

                    })
            )
        }
    }

}

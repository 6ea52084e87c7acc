/*
 * Runs the comment detail screen. It fetches one comment by keyword, publishes it, then loads its
 * replies and builds the list rows from both. The first load and refresh2 both fetch the comment
 * first. Only the success of that fetch starts the base class's list refresh, so post is set
 * before mapItems runs. Replies are sent through submitReply, and its outcome arrives in
 * replyResultLiveData.
 */
package app.comment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.list.LoadState
import app.data2.DownloadController
import app.model2.Comment
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.NetworkUtils
import com.gh.zqzs.App
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody

class CommentDetailViewModel(application: Application) :
    BaseListViewModel<Comment, CommentDetailListItemData>(application, 20) {
    /**
     * Used as the key for both getCommentDetail and getReplyComments, so it must be set before
     * loadInitial or refresh2.
     */
    var keyword = ""
    /**
     * The last fetched comment. While it is null, mapItems adds no game or header rows.
     */
    var post: Comment? = null
    var sortByTime = false
    val detailLiveData = MutableLiveData<Comment>()
    val downloadController = DownloadController(application, App.app.appComponent)
    /**
     * First is true on success or on error code 4000058 and false on any other error. Second is 1
     * on success, otherwise the error code.
     */
    val replyResultLiveData = MutableLiveData<Pair<Boolean, Int>>()

    /**
     * Only the sign differs: sortByTime selects created_time:-1, otherwise created_time:1.
     */
    private val sortOrder: String
        get() = if (sortByTime) "created_time:-1" else "created_time:1"

    private fun requestDetail() {
        disposables.add(ApiClient.appApi.getCommentDetail(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<Comment>() {
                override fun onSuccess(data: Comment) {
                    // Must be assigned before refreshList, because mapItems reads post to build
                    // the header rows.
                    post = data
                    detailLiveData.value = data
                    refreshList()
                }

                override fun showError(error: NetworkError) {
                    super.showError(error)
                    // Without a network only loadMoreState changes. Otherwise both states get the
                    // error description.
                    if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                        dataSource.loadMoreState.value = LoadState.noNetwork()
                    } else {
                        dataSource.refreshState.value = LoadState(LoadState.LoadStatus.ERROR, error.desc)
                        dataSource.loadMoreState.value = LoadState(LoadState.LoadStatus.ERROR, error.desc)
                    }
                }
            }))
    }

    override fun loadInitial() {
        requestDetail()
    }

    override fun refresh2() {
        requestDetail()
    }

    /**
     * Calls the base refresh2 directly, because the override above would fetch the detail again
     * and loop back here.
     */
    private fun refreshList() {
        super.refresh2()
    }

    /**
     * Sent to the comment replied to: replyToId inside a thread, else the thread root.
     */
    fun submitReply(reply: Comment) {
        disposables.add(
            ApiClient.appApi.replyComment(reply.replyToId.ifEmpty { reply.topCommentId }, reply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        replyResultLiveData.value = Pair(true, 1)
                    }

                    override fun showError(error: NetworkError) {
                        if (error.code == 4000058)
                            replyResultLiveData.value = Pair(true, error.code)
                        else
                            replyResultLiveData.value = Pair(false, error.code)
                        super.showError(error)
                    }

                })
        )
    }

    override fun loadPage(page: Int): Single<List<Comment>> {
        return ApiClient.appApi.getReplyComments(keyword, page, 20, sortOrder)
    }

    override fun mapItems(listData: List<Comment>): List<CommentDetailListItemData> {
        // postValue updates refreshState asynchronously, so this works even if mapItems runs off
        // the main thread.
        dataSource.refreshState.postValue(LoadState(LoadState.LoadStatus.SUCCESS))
        val data = mutableListOf<CommentDetailListItemData>()
        post?.let {
            // hasReplies is set on p, not on post. For example, post plus 3 replies gives 5 rows
            // (game, header, then 3 replies), and an empty list gives 2 rows with hasReplies
            // false.
            val p = it.copy()
            p.hasReplies = listData.isNotEmpty()
            data.add(CommentDetailListItemData(game = p.game))
            data.add(CommentDetailListItemData(header = p))
        }

        for (item in listData) {
            data.add(CommentDetailListItemData(comment = item))
        }
        return data
    }

}

package app.data2

import com.gh.zqzs.common.download.DownloadEntity
import io.reactivex.subjects.PublishSubject

/** Publishes every change of a stored download task to its subscribers. */
object DownloadEntityPublisher {
    private val changes = PublishSubject.create<DownloadEntity>().toSerialized()

    fun notifyChanged(entity: DownloadEntity) = changes.onNext(entity)
}

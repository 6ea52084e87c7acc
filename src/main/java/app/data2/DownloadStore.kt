/*
 * Storage contract for DownloadEntity records: list all or completed ones, find by id, insert,
 * update and delete.
 */
package app.data2

import com.gh.zqzs.common.download.DownloadEntity

interface DownloadStore {
    fun getAll(): List<DownloadEntity>
    fun update(entity: DownloadEntity)
    fun getCompleted(): List<DownloadEntity>
    fun findById(id: String?): DownloadEntity?
    fun insert(entity: DownloadEntity)
    fun delete(entity: DownloadEntity)
}

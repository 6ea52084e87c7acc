/*
 * Declares reading every cached LogCache entry and inserting one at a time.
 */
package app.data

import com.gh.zqzs.data.LogCache

interface LogCacheDao {

    fun getAll(): List<LogCache>

    fun insert(log: LogCache)
}

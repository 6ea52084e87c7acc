/*
 * Opens the app's SQLite file at version 1 and exposes three hand-written DAOs over its tables.
 * onCreate builds the download, log_cache and score_draft tables when the file is first created.
 * The download store maps each DownloadEntity field to a column and back, storing meta as JSON and
 * status as an integer code. The log and draft DAOs do the same for their rows. getInstance keeps
 * one helper per process on the application context, so every DAO works through that one helper.
 */
package com.gh.zqzs.common.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.data.LogCacheDao
import app.data.ScoreDraftDao
import app.data2.DownloadStatusMapper
import app.data2.DownloadStore
import app.data2.JsonListConverter
import app.data2.JsonMapConverter
import com.gh.zqzs.App
import com.gh.zqzs.common.download.DownloadEntity
import com.gh.zqzs.data.LogCache
import com.gh.zqzs.data.ScoreDraft

/** The app's SQLite database: download tasks, logs cached before privacy consent, comment drafts. */
class AppDataBase private constructor(context: Context) : SQLiteOpenHelper(context, "zqzs.db", null, 1) {

    /**
     * Runs only when the database file does not exist yet. The column names here must match those
     * that insert and read look up by name.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE download (id TEXT PRIMARY KEY, url TEXT, dir_path TEXT, file_name TEXT, timestamp INTEGER," +
                " package_name TEXT, icon TEXT, display_name TEXT, version TEXT, size TEXT, category TEXT, page_name TEXT," +
                " demo_download INTEGER, is_update INTEGER, auto_download INTEGER, meta TEXT, status INTEGER," +
                " progress REAL, downloaded_bytes INTEGER, total_bytes INTEGER, redirected_url TEXT)"
        )
        // AUTOINCREMENT ids keep log rows in insertion order, which getAll relies on.
        db.execSQL("CREATE TABLE log_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, action TEXT, kv TEXT)")
        // With game_id as the primary key there is one draft per game, and saveDraft replaces it.
        db.execSQL("CREATE TABLE score_draft (game_id TEXT PRIMARY KEY, content TEXT, time INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Built once per helper, so downloadDao hands every caller the same store, while logCacheDao
     * and scoreDraftDao build a new object on each call.
     */
    private val downloadStore = object : DownloadStore {
        private val statusMapper = DownloadStatusMapper()
        private val metaConverter = JsonMapConverter()

        override fun getAll() = query(null)

        override fun getCompleted() = query("status = ?", statusMapper.toCode(app.data2.DownloadStatus.DOWNLOADED).toString())

        // Callers look entities up by their id.
        override fun findById(id: String?) = query("id = ?", id ?: "").firstOrNull()

        // insert already replaces a row with the same id, so an update rewrites every stored
        // column.
        override fun update(entity: DownloadEntity) = insert(entity)

        override fun insert(entity: DownloadEntity) {
            val values = ContentValues().apply {
                put("id", entity.id)
                put("url", entity.url)
                put("dir_path", entity.dirPath)
                put("file_name", entity.fileName)
                put("timestamp", entity.timestamp)
                put("package_name", entity.packageName)
                put("icon", entity.icon)
                put("display_name", entity.displayName)
                put("version", entity.version)
                put("size", entity.size)
                put("category", entity.category)
                put("page_name", entity.pageName)
                put("demo_download", entity.demoDownload)
                put("is_update", entity.update)
                put("auto_download", entity.isAutoDownload)
                put("meta", metaConverter.toJson(entity.meta))
                put("status", statusMapper.toCode(entity.status))
                put("progress", entity.progress)
                put("downloaded_bytes", entity.downloadedBytes)
                put("total_bytes", entity.totalBytes)
                put("redirected_url", entity.redirectedUrl)
            }
            // CONFLICT_REPLACE deletes any row with this id and inserts the new one, so insert
            // also works as an upsert. speed has no column, so a reloaded entity has speed 0.
            writableDatabase.insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        override fun delete(entity: DownloadEntity) {
            writableDatabase.delete("download", "id = ?", arrayOf(entity.id))
        }

        // Rows come back oldest timestamp first. Args are bound only when there is a selection:
        // query(null) reads every row, and query("id = ?", x) binds x. use closes the cursor, and
        // the sequence ends at the first failed moveToNext.
        private fun query(selection: String?, vararg args: String): List<DownloadEntity> =
            readableDatabase.query("download", null, selection, if (selection == null) null else arrayOf(*args), null, null, "timestamp")
                .use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }

        // getColumnIndexOrThrow fails on a missing column instead of reading the wrong one.
        // Booleans come back true for any non-zero integer.
        private fun read(c: Cursor) = DownloadEntity(
            id = c.getString(c.getColumnIndexOrThrow("id")),
            url = c.getString(c.getColumnIndexOrThrow("url")),
            dirPath = c.getString(c.getColumnIndexOrThrow("dir_path")),
            fileName = c.getString(c.getColumnIndexOrThrow("file_name")),
            timestamp = c.getLong(c.getColumnIndexOrThrow("timestamp")),
            packageName = c.getString(c.getColumnIndexOrThrow("package_name")),
            icon = c.getString(c.getColumnIndexOrThrow("icon")),
            displayName = c.getString(c.getColumnIndexOrThrow("display_name")),
            version = c.getString(c.getColumnIndexOrThrow("version")),
            size = c.getString(c.getColumnIndexOrThrow("size")),
            category = c.getString(c.getColumnIndexOrThrow("category")),
            pageName = c.getString(c.getColumnIndexOrThrow("page_name")),
            demoDownload = c.getInt(c.getColumnIndexOrThrow("demo_download")) != 0,
            update = c.getInt(c.getColumnIndexOrThrow("is_update")) != 0,
            isAutoDownload = c.getInt(c.getColumnIndexOrThrow("auto_download")) != 0,
            meta = metaConverter.fromJsonMap(c.getString(c.getColumnIndexOrThrow("meta"))),
            status = statusMapper.fromCode(c.getInt(c.getColumnIndexOrThrow("status"))),
            progress = c.getFloat(c.getColumnIndexOrThrow("progress")),
            downloadedBytes = c.getLong(c.getColumnIndexOrThrow("downloaded_bytes")),
            totalBytes = c.getLong(c.getColumnIndexOrThrow("total_bytes")),
            redirectedUrl = c.getString(c.getColumnIndexOrThrow("redirected_url"))
        )
    }

    fun downloadDao(): DownloadStore = downloadStore

    fun logCacheDao(): LogCacheDao = object : LogCacheDao {
        private val kvConverter = JsonListConverter()

        // Reads by position, so indices 0, 1 and 2 follow the SELECT column order. ORDER BY id
        // returns logs in the order they were inserted.
        override fun getAll() = readableDatabase.rawQuery("SELECT id, action, kv FROM log_cache ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) LogCache(c.getLong(0), c.getString(1), kvConverter.fromJsonList(c.getString(2))) else null }.toList()
        }

        // Only action and kv are written; SQLite assigns the id, so log.id is not stored.
        override fun insert(log: LogCache) {
            writableDatabase.insert("log_cache", null, ContentValues().apply {
                put("action", log.action)
                put("kv", kvConverter.toJson(log.kv))
            })
        }
    }

    fun scoreDraftDao(): ScoreDraftDao = object : ScoreDraftDao {
        // Newest draft first (time DESC). As in query, args are bound only when there is a
        // selection.
        private fun drafts(selection: String?, vararg args: String) =
            readableDatabase.query("score_draft", arrayOf("game_id", "content", "time"), selection, if (selection == null) null else arrayOf(*args), null, null, "time DESC")
                .use { c -> generateSequence { if (c.moveToNext()) ScoreDraft(c.getString(0), c.getString(1), c.getLong(2)) else null }.toList() }

        override fun getAllDrafts() = drafts(null)

        override fun findDraft(id: String) = drafts("game_id = ?", id).firstOrNull()

        override fun saveDraft(draft: ScoreDraft) {
            writableDatabase.insertWithOnConflict("score_draft", null, ContentValues().apply {
                put("game_id", draft.gameId)
                put("content", draft.content)
                put("time", draft.time)
            }, SQLiteDatabase.CONFLICT_REPLACE)
        }

        override fun deleteDraft(id: String) {
            writableDatabase.delete("score_draft", "game_id = ?", arrayOf(id))
        }
    }

    companion object {
        @Volatile
        private var instance: AppDataBase? = null

        @JvmStatic
        fun getInstance(): AppDataBase =
            instance ?: synchronized(this) { instance ?: AppDataBase(App.app).also { instance = it } }
    }
}

/*
 * A single ORMLite helper for a local database that caches the upload parameters of short videos
 * in the SvideoParameter table. getDAO creates the DAO on first use, and the lookup, clear and
 * save methods all reuse it. Any schema upgrade drops the table and creates it again, so cached
 * rows are lost.
 */
package com.seltanex.soltefen.views.mice2020.camera.process.db

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.seltanex.soltefen.repository.db.BaseOrmLiteSqliteOpenHelper
import com.seltanex.soltefen.views.mice2020.camera.process.beans.SVideoParameterBean
import com.soltefen.th_base.media.photos.PhotoTools
import java.sql.SQLException

object SVideoUploadCacheORM : BaseOrmLiteSqliteOpenHelper("svideo_upload_cache.db", 1) {
    /**
     * getDAO fills this lazily, so read it through that method.
     */
    var dao: Dao<SVideoParameterBean, String>? = null

    @Throws(SQLException::class)
    fun getDAO(): Dao<SVideoParameterBean, String>? {
        if (dao == null) {
            dao = getDao(SVideoParameterBean::class.java)
        }
        return dao
    }

    override fun onCreate(db: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        try {
            TableUtils.createTable(connectionSource, SVideoParameterBean::class.java)
        } catch (e: SQLException) {
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        try {
            TableUtils.dropTable<SVideoParameterBean, String>(connectionSource, SVideoParameterBean::class.java, true)
            onCreate(db, connectionSource)
        } catch (e: SQLException) {
        }
    }

    @Throws(SQLException::class)
    fun getTaskById(id: String?): SVideoParameterBean? {
        // A null or empty id returns null without a query.
        if (TextUtils.isEmpty(id))
            return null

        getDAO()?.let {
            return it.queryForId(id)
        }
        return null
    }

    fun deleteAll() {
        getDAO()?.let {
            // Deletes every row but keeps the table.
            val sql = "DELETE FROM SvideoParameter ;"
            it.executeRawNoArgs(sql)
        }
    }

    @Throws(SQLException::class)
    internal fun save(bean: SVideoParameterBean) {
        // Nothing is saved when PhotoTools.checkPhotoExistsBG returns false for the video path,
        // and for a path already stored, createOrUpdate overwrites that row.
        if (!PhotoTools.checkPhotoExistsBG(bean.video_path))
            return

        getDAO()?.let {
            it.createOrUpdate(bean)
        }
    }
}

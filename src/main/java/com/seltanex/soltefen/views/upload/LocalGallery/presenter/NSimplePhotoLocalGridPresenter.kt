/*
 * Turns media rows from the device database, or a supplied list of face entries, into album lists
 * and date-grouped rows for a three-column gallery grid. loadFolders reads bucket rows and puts a
 * combined album in front of them. loadMedias and loadAIData run the same grouping pass. Each date
 * group gets a header entity (id -2), then its real items, then blank fillers (id -4) that
 * complete the last row, then a spacer (id -3). Each call runs in a GlobalScope coroutine and
 * delivers its result to the callback on the main dispatcher, so callers get nothing back
 * synchronously.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.presenter

import android.text.TextUtils
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.views.upload.LocalGallery.model.ProcessMedia
import com.soltefen.ai.database.entity.AIFaceEntity
import com.soltefen.lego.entity.MediaAlbum
import com.soltefen.lego.entity.MediaEntity
import com.soltefen.lego.manager.DBManager
import com.soltefen.th_base.utils.isContentUri
import com.soltefen.th_camera.callback.BBC1PCallback
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NSimplePhotoLocalGridPresenter(var defaultList : List<String>? = null) {

    /**
     * Builds the album list for one media type. The result always has the combined entry at index
     * 0, even when the query returns null or no rows.
     */
    fun loadFolders(folderMediasType : Int, callback: BBC1PCallback<ArrayList<MediaAlbum>>?) {
        GlobalScope.launch() {
            var bucket = DBManager.getInstance().queryBucket(folderMediasType)
            bucket?.moveToFirst()
            var allBucket = ArrayList<MediaAlbum>()
            var pathId:Long = -1
            var itemTitle = ""
            var totalCount = 0
            // Rows are read by column index: columns 0 and 1 give the first bucket's id and title,
            // and column 5 gives each bucket's count, which is summed into the combined total.
            if (bucket?.count ?: 0 > 0) {
                do {
                    // the first bucket's title is used for the "All" album
                    if( pathId == -1L )
                    {
                        pathId = bucket?.getLong(0) ?: -1
                        itemTitle = bucket!!.getString(1)
                    }

                    totalCount += bucket?.getInt(5) ?: 0
                    allBucket.add(MediaAlbum.valueOf(bucket))
                } while (bucket?.moveToNext() == true)
            }
            bucket?.close()
            // The combined album's count is the sum over all buckets, so buckets of 12 and 30 give
            // 42. With no rows, the title stays empty and the count is 0.
            allBucket.add(0, MediaAlbum.valueOf(-1L, "-1", itemTitle, "All",null,totalCount.toLong()))
            // The callback runs on the main dispatcher, so it may touch views directly.
            withContext(Dispatchers.Main) {
                callback?.onBBC1PCallback(allBucket)
            }
        }
    }

    /**
     * Produces two parallel lists. data is the grid: headers, items, fillers and spacers.
     * cursorData holds only the real items, in cursor order.
     */
    fun loadMedias(loadType: Int, album: MediaAlbum, callback:BBC1PCallback<ProcessMedia>?) {
        GlobalScope.launch() {
            var cursor = DBManager.getInstance()
                .queryGroupByDate(
                    loadType, album.bucketId,
                    1, 3
                )
            cursor?.moveToFirst()

            var _item: MediaEntity?
            var group: MediaEntity? = null
            var date = ""//时间分组
            var data = ArrayList<MediaEntity>()//存储页面
            var cursorData = ArrayList<MediaEntity>()//物理数据，指向cursor的
            var itemSize = 0 //单组内item个数，确保每行3个
            var header = 0 //分组头
            if (cursor?.count ?: 0 > 0) {
                var position = 0
                do {
                    // The item is built with the current header index and item position.
                    // readPosition is set again below, because a header may be inserted before the
                    // item.
                    _item = MediaEntity.valueNewOf(cursor, header, position, data.size)
                    // date starts empty, so the first row always opens a group.
                    if (!TextUtils.equals(date, _item.getFormatDate())) {//分组
                        // Closes the previous group before any fillers are added, so its range
                        // covers only real items. With a header at 0 and four items at 1..4,
                        // itemSize 4 gives the range 1..4.
                        group?.setGroupMediaList(data.size - itemSize, data.size - 1)//完成上一组排序
                        if(data.size > 0) {
                            val size = _item.createTime
                            val dateTime = _item.formatDate
                            // Fillers round a group up to full rows of three. Four items leave 4 %
                            // 3 = 1, so two fillers are added, while 3 or 6 items add none.
                            // Fillers and the spacer copy the time and date of the item that opens
                            // the next group.
                            if (itemSize % 3 !== 0) {
                                for (s in 0 until 3 - itemSize % 3)
                                    data.add(
                                        MediaEntity.newBuilder()
                                            .id(-4).createTime(size).formatDate(dateTime)
                                            .build()
                                    )
                            } //空白补位占位
                            data.add(
                                MediaEntity.newBuilder()
                                    .id(-3).createTime(size).formatDate(dateTime)
                                    .build()
                            ) //调整区占位
                            itemSize = 0
                        }
                        date = _item.getFormatDate()
                        group = MediaEntity.newBuilder().id(-2).createTime(_item.createTime)
                            .formatDate(_item.formatDate).build()
                        // header is the index of the new header in data. It is recorded on each
                        // following item so that the item can reach its group header.
                        header = data.size
                        _item?.setHeadPosition(header)
                        data.add(group!!)
                    }

                    // position counts real items only and matches the item's index in cursorData.
                    // readPosition is its index in data, which includes headers and fillers.
                    _item!!.setPosition(position++)
                    _item!!.setReadPosition(data.size)
                    data.add(_item!!) //存储属性数据
                    cursorData.add(_item!!) //存储cursor数据,物理
                    itemSize++
                } while (cursor?.moveToNext() == true)

            }

            //存储的Data是页面数据，cursorData是物理数据
            if(cursor != null)
                cursor!!.close()
            // The loop never sees a date change after the last group, so that group is closed and
            // padded here, using the last entry's time and date. An empty cursor leaves data
            // empty, with no spacer.
            group?.setGroupMediaList(data.size - itemSize, data.size - 1)
            if(data.size > 0) {
                val item = data[data.size - 1]
                if (itemSize % 3 !== 0) {
                    for (s in 0 until 3 - itemSize % 3)
                        data.add(
                            MediaEntity.newBuilder().id(-4)
                                .createTime(item.createTime).formatDate(item.formatDate).build()
                        )
                }
                data.add(
                    MediaEntity.newBuilder().id(-3)
                        .createTime(item.createTime).formatDate(item.formatDate).build()
                )
            }
            // Both lists are handed over together, so position and readPosition can map an item
            // between the item list and the grid list.
            val mediaResult = ProcessMedia(
                data,
                cursorData
            )
            withContext(Dispatchers.Main) {
                callback?.onBBC1PCallback(mediaResult)
            }
        }
    }

    /**
     * Applies the same grouping as loadMedias to an in-memory face list instead of a cursor. A
     * null list yields two empty lists.
     */
    fun loadAIData(data: MutableList<AIFaceEntity>?, callback: BBC1PCallback<ProcessMedia>?) {
        GlobalScope.launch() {

            var header = 0 //分组头
            var group: MediaEntity? = null
            var date = ""//时间分组
            var position = 0
            var itemSize = 0 //单组内item个数，确保每行3个
            var list = ArrayList<MediaEntity>()//存储页面
            var cursorData = ArrayList<MediaEntity>()//物理数据，指向cursor的


            // For content URIs the id is the number after the last slash, so a URI ending in /57
            // gets id 57. Other paths use the list index instead. A non-numeric last segment makes
            // toLong throw inside the coroutine. The formatted taken date is the value that drives
            // grouping.
            data?.forEachIndexed { index, item ->

                val entity = MediaEntity.Builder()
                    .id(if (isContentUri(item.uriString)){item.uriString.split("/").last().toLong()} else {index.toLong()} )
                    .mimeType(if (item.isVideo()) "video/*" else "image/*")
                    .localPath(item.uriString).duration(item.duration.toLong())
                    .createTime(item.taken)
                    .formatDate(DateHelper.formatYMDDate(Date(item.taken)))
                    .headerPosition(header)
                    .position(position)
                    .realPosition(index).build()

                // Groups break whenever the formatted date string changes, so entries must already
                // be sorted by date. An out-of-order entry opens a second header for a date that
                // already has one.
                if (!TextUtils.equals(date, entity.formatDate)) {//分组
                    group?.setGroupMediaList(list.size-itemSize, list.size-1)//完成上一组排序
                    if(list.size > 0) {
                        val size = entity.createTime
                        val dateTime = entity.formatDate
                        if (itemSize % 3 !== 0) {
                            for (s in 0 until 3 - itemSize % 3)
                                list.add(
                                    MediaEntity.newBuilder().id(-4)
                                        .createTime(size).formatDate(dateTime).build()
                                )
                        } //空白补位占位
                        list.add(
                            MediaEntity.newBuilder().id(-3)
                                .createTime(size).formatDate(dateTime).build()
                        ) //调整区占位
                        itemSize = 0
                    }
                    date = entity.formatDate
                    group = MediaEntity.newBuilder().id(-2)
                        .createTime(entity.createTime).formatDate(entity.formatDate).build()
                    // The header index is recorded before the group entity is added, so it equals
                    // that entity's index in list.
                    header = list.size
                    entity.setHeadPosition(header)
                    list.add(group!!)
                }
                entity.setPosition(position++)
                entity.setReadPosition(list.size)
                list.add(entity) //存储属性数据
                cursorData.add(entity) //存储cursor数据,物理
                itemSize++
            }

            //存储的Data是页面数据，cursorData是物理数据
            group?.setGroupMediaList(list.size - itemSize, list.size - 1)
            // Closes the final group the same way as loadMedias: fillers up to a multiple of
            // three, then a spacer, both copying the last entry's time and date.
            if(list.size > 0) {
                val item = list[list.size - 1]
                if (itemSize % 3 !== 0) {
                    for (s in 0 until 3 - itemSize % 3)
                        list.add(
                            MediaEntity.newBuilder().id(-4)
                                .createTime(item.createTime).formatDate(item.formatDate).build()
                        )
                }
                list.add(
                    MediaEntity.newBuilder().id(-3)
                        .createTime(item.createTime).formatDate(item.formatDate).build()
                )
            }

            // list is the grid, and cursorData holds the real entries in input order, with
            // realPosition keeping each entry's index in the original data.
            val mediaResult = ProcessMedia(
                list,
                cursorData
            )
            withContext(Dispatchers.Main) {
                callback?.onBBC1PCallback(mediaResult)
            }
        }
    }

}

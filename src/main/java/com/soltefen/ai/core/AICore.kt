/*
 * Scans the device's photo and video library for items dated after a given time, runs each
 * thumbnail through a native face model, counts child versus adult results and saves them to a
 * database in batches. scan drives the flow: once init has loaded the models, it queries
 * MediaStore through scanMedias and passes the combined list to each. each reuses database rows or
 * calls getImageInfo per item and reports progress through callbacks, then checkFinish chooses
 * onStop or onCompleted. Scan state lives in this object's fields and is shared by scan, stop,
 * stopScan and release. Native calls are serialized on one lock, and coroutines run on a
 * single-thread dispatcher.
 */
package com.soltefen.ai.core

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import com.soltefen.ai.data.ImageInfo
import com.soltefen.ai.database.entity.AIFaceEntity
import com.soltefen.ai.database.getAiDatabase
import com.soltefen.ai.util.PathUtil
import com.soltefen.ai.util.PrefUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AICore {

    private const val TAG = "SolteFenAI"
    private const val SCAN_TYPE_IMAGE = 1
    private const val SCAN_TYPE_VIDEO = 2

    /**
     * These flags are read between items by each and by scan. isUserStop tells a stop request
     * (checkFinish calls onStop) from a normal end (onCompleted), and isLoaded is written only
     * under lock, in init and release.
     */
    internal var isScanning = false
    internal var isUserStop = false
    internal var isLoaded = false
    internal var isEnabled = true

    /**
     * These are running counters for the current scan. scan resets scanIndex to 0, but babyCount
     * and adultCount are cleared only in release, so they carry over from one scan to the next.
     */
    private var scanIndex = 0
    private var babyCount = 0
    private var adultCount = 0
    private var noFaceCount = 0
    /**
     * stopScan stores this callback, and stop(true) runs it once, clearing it first so it cannot
     * run twice.
     */
    private var stopAction: (suspend () -> Unit)? = null
    /**
     * One thread backs every coroutine started by launch and by decodeBitmap, so their code never
     * runs in parallel. Coroutines can still interleave at suspension points such as delay or the
     * suspend callbacks.
     */
    private val executorDispatcher by lazy {
        Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    }

    /**
     * Counts the one-second waits scan makes while the models are not loaded yet, and is reset to
     * 0 after each wait phase.
     */
    private var retryAIScanCount:Int = 0

    /**
     * Holds content URI strings that each skips without a database lookup or detection;
     * scanSkipUris replaces the whole list.
     */
    private val mSkipUris = mutableListOf<String>()

    /**
     * Guards model loading, model release and every native call, so detection never runs while the
     * models are being loaded or freed on another thread.
     */
    private val lock = Object()

    /**
     * 初始化AI模型
     * @param facePath face模型文件绝对路径
     * @param classesPath classes模型文件绝对路径
     * @param recognizePath recognize模型文件绝对路径
     * @param onInitCallback 初始化是否成功
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        facePath: String,
        classesPath: String,
        recognizePath: String,
        onInitCallback: ((Boolean) -> Unit)? = null
    ) {
        // Loading happens at most once until release sets isLoaded back to false, and a second
        // call just reports true. The callback runs while the lock is held.
        synchronized(lock) {
            if (!isLoaded) {
                isLoaded = Ncnn.loadModel(facePath, classesPath, recognizePath)
                onInitCallback?.invoke(isLoaded)
            } else {
                onInitCallback?.invoke(true)
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @JvmStatic
    internal fun scan(
        context: Context,
        startTimeMillis: Long,
        delayMillis: Long,
        onStart: suspend () -> Unit,
        onProgress: suspend (faceEntity: AIFaceEntity, isBabyFace: Boolean, scanIndex: Int, babyCount: Int, adultCount: Int, total: Int) -> Unit,
        onStop: suspend (babyCount: Int, adultCount: Int, noFaceCount: Int, faceEntities: Set<AIFaceEntity>) -> Unit,
        onCompleted: suspend (babyCount: Int, adultCount: Int, noFaceCount: Int, faceEntities: Set<AIFaceEntity>) -> Unit,
        onInsertToDB: suspend (faceEntities: Set<AIFaceEntity>) -> Unit,
    ) {

        /**
         * 当isLoaded = false而isEnabled=true的时候，将尝试[3]次
         */
        launch {


            /**
             * 当isLoaded = false而isEnabled=true的时候，将尝试[3]次
             */
            if (!isLoaded) {
                // Waits three seconds in total without re-checking isLoaded between delays.
                // isLoaded is checked once below, so an init that finishes during this wait lets
                // the scan go on.
                while (retryAIScanCount < 3) {
                    delay(1000)
                    retryAIScanCount++
                }
            }
            retryAIScanCount = 0

            // If scanning is disabled or the models are still unloaded, this returns without
            // calling any callback.
            if (!isEnabled || !isLoaded) return@launch
            if (delayMillis > 0) delay(delayMillis)

            // A scan already running is told to stop without firing stopAction. isUserStop is then
            // reset so that this new scan is not treated as stopped.
            if (isScanning) stop(false)
            isUserStop = false
            isScanning = true
            onStart()
            val startTime = System.currentTimeMillis()
            // Images come first, then videos, and each list is in ascending taken-time order from
            // its query. The combined list is therefore images by time followed by videos by time.
            val imageEntityList = scanMedias(context, SCAN_TYPE_IMAGE, startTimeMillis)
            val videoEntityList = scanMedias(context, SCAN_TYPE_VIDEO, startTimeMillis)
            // The stop here fires any stored stopAction, but neither onStop nor onCompleted is
            // called.
            if (!isScanning || isUserStop) {
                stop()
                return@launch
            }
            val allEntityList = imageEntityList + videoEntityList
            val elapsedMs = System.currentTimeMillis() - startTime
            val count = allEntityList.size
            Log.d(TAG, "scan: files count = $count ,耗时：$elapsedMs ms, 时间:$startTimeMillis")
            scanIndex = 0
            each(
                context = context,
                list = allEntityList,
                total = count,
                onProgress = onProgress,
                onInsertToDB = onInsertToDB
            )
            // noFaceCount receives the total file count, and the entity set given to the callbacks
            // is always empty. Inserted entities were already reported through onInsertToDB.
            checkFinish(
                onStop = onStop,
                onCompleted = onCompleted,
                noFaceCount = count,
                type = SCAN_TYPE_IMAGE
            )

            // This also runs after onStop, and it sets the flag only on the first pass; later
            // scans leave it as it is.
            if (!isScanned()) {
                PrefUtil.setAiScanFinish(true)
            }
        }
    }


    /**
     * Calls onStop when a stop was requested and onCompleted otherwise, then clears isScanning;
     * type appears only in the log.
     */
    private suspend fun checkFinish(
        onStop: suspend (babyCount: Int, adultCount: Int, noFaceCount: Int, faceEntities: Set<AIFaceEntity>) -> Unit,
        onCompleted: suspend (babyCount: Int, adultCount: Int, noFaceCount: Int, faceEntities: Set<AIFaceEntity>) -> Unit,
        noFaceCount: Int,
        type: Int
    ) {
        Log.d(TAG, "checkFinish: callbackCount = $type")
        if (isUserStop) {
            onStop(babyCount, adultCount, noFaceCount, setOf())
        } else {
            onCompleted(babyCount, adultCount, noFaceCount, setOf())
        }
        isScanning = false
    }


    /**
     * Walks the list in order and fills each entity's prob, adult, child and isChild, either from
     * an existing database row or from native detection. It updates the counters and calls
     * onProgress for each item. Entities found by detection are collected and written to the
     * database in batches, and each batch is then handed to onInsertToDB.
     */
    private suspend fun each(
        context: Context,
        list: List<AIFaceEntity>,
        total: Int,
        onProgress: suspend (faceEntity: AIFaceEntity, isBabyFace: Boolean, scanIndex: Int, babyCount: Int, adultCount: Int, total: Int) -> Unit,
        onInsertToDB: suspend (faceEntities: Set<AIFaceEntity>) -> Unit
    ) {
        val allAiFaceList = mutableListOf<AIFaceEntity>()
        Log.d(TAG, "scan: each thread ${Thread.currentThread().name}, size=${list.size}")
        // A plain return inside this inline lambda leaves each entirely, not just the current
        // item. A stop or disable therefore ends the walk at the next item.
        list.forEachIndexed { index, aiFaceEntity ->
            if (!isScanning) return
            if (!isEnabled) return
            if (isUserStop) return
            // scanIndex is counted before the skip and cache checks, so skipped and cached items
            // still advance it.
            scanIndex++
            var isChild = false
            var exception: Throwable? = null
            var time: Long = 0
            try {
                time = System.currentTimeMillis()
                //忽略已经扫过的图片
                if (mSkipUris.contains(aiFaceEntity.uriString)) return@forEachIndexed
                val cacheAiEntity = getAiDatabase(context)
                    .faceDao()
                    .findByUri(aiFaceEntity.uriString)

                // An existing database row is reused: its result updates the counters and
                // onProgress receives the stored entity. The item is not collected for insertion
                // again.
                if (cacheAiEntity != null) {
                    aiFaceEntity.prob = cacheAiEntity.prob
                    aiFaceEntity.adult = cacheAiEntity.adult
                    aiFaceEntity.child = cacheAiEntity.child
                    if (cacheAiEntity.isChild) babyCount++ else adultCount++
                    onProgress(
                        cacheAiEntity, cacheAiEntity.isChild, scanIndex, babyCount, adultCount, total
                    )
                    val elapsedMs = System.currentTimeMillis() - time
                    Log.d(
                        TAG,
                        "scan: ${Thread.currentThread().name} :uri=${aiFaceEntity.uriString}, find in db = $elapsedMs ms"
                    )
                    return@forEachIndexed
                }

                // If the thumbnail is null or detection returns no ImageInfo, the item ends with
                // no onProgress call and no change to the counters.
                val bitmap = loadThumbnail(context, aiFaceEntity) ?: return@forEachIndexed
                val imageInfo = getImageInfo(bitmap)

                if (imageInfo == null) {
                    return@forEachIndexed
                } else {
                    aiFaceEntity.prob = imageInfo.bestFace.prob
                    aiFaceEntity.adult = imageInfo.bestFace.adult
                    aiFaceEntity.child = imageInfo.bestFace.child
                    aiFaceEntity.isChild = imageInfo.child
                    val elapsedMs = System.currentTimeMillis() - time
                    Log.d(
                        TAG,
                        "scan: ${Thread.currentThread().name} : get bitmap = $elapsedMs ms, " +
                                "src width=${bitmap.width}, height=${bitmap.height}, " +
                                "path=${aiFaceEntity.uriString}, " +
                                " scanIndex=$scanIndex, babyFaceCount=$babyCount, adultCount=$adultCount," +
                                "fileCount=$total"
                    )
                    allAiFaceList.add(aiFaceEntity)
                    isChild = imageInfo.child

                    // For child images the source bitmap held by the native result is released
                    // right away; adult results keep it.
                    if (isChild) {
                        babyCount++
                        imageInfo.src?.recycle()
                        imageInfo.src = null
                    } else {
                        adultCount++
                    }
                    bitmap.recycle()
                }
            } catch (e: Throwable) {
                // Any failure, including an IOException from loadThumbnail, is caught and printed.
                // onProgress still runs for the item.
                exception = e
            }
            exception?.printStackTrace()
            onProgress(
                aiFaceEntity, isChild, scanIndex, babyCount, adultCount, total
            )

            //满足条件，批量插入数据库，节省性能
            if (((isChild and (babyCount == 4)) or (scanIndex % 30 == 0) or (index + 1 == list.size)) and allAiFaceList.isNotEmpty()) {
                val faceDao = getAiDatabase(context).faceDao()
                faceDao.insert(allAiFaceList)
                onInsertToDB(allAiFaceList.toSet())
                allAiFaceList.clear()
            }
        }
        // Writes whatever is still collected when the loop runs to its end.
        if (allAiFaceList.isNotEmpty()) {
            getAiDatabase(context).faceDao().insert(allAiFaceList)
            onInsertToDB(allAiFaceList.toSet())
            allAiFaceList.clear()
        }
    }

    /**
     * Clears the flags and counters, then frees the native models under the lock. init must run
     * again before the next scan does any work.
     */
    internal fun release() {
        isUserStop = false
        isScanning = false
        babyCount = 0
        adultCount = 0
        noFaceCount = 0
        scanIndex = 0
        synchronized(lock) {
            isLoaded = false
            Ncnn.release()
        }
    }

    /**
     * With a callback and no scan running, action runs at once on the scan thread; otherwise it is
     * stored and stop runs it. With withCallback false the action is stored but not run, and it
     * stays stored for a later stop(true).
     */
    internal fun stopScan(withCallback: Boolean = true, action: (suspend () -> Unit)? = null) {
        synchronized(lock) {
            if (withCallback && !isScanning) {
                launch { action?.invoke() }
                return
            }
            stopAction = action
            AICore.stop(withCallback)
        }
    }

    /**
     * Only sets flags. The scan ends when each or scan next checks them between items, so the item
     * in progress finishes first.
     */
    internal fun stop(withCallback: Boolean = true) {
        isUserStop = true
        isScanning = false
        if (withCallback) {
            val action = stopAction
            stopAction = null
            launch {
                action?.invoke()
            }
        }
    }

    /**
     * Each native wrapper holds the lock for the whole call. Detection, feature extraction and
     * comparison therefore run one at a time across threads and never during init or release.
     */
    fun getImageInfo(bitmap: Bitmap): ImageInfo? {
        synchronized(lock) {
            return Ncnn.nativeFaceType(bitmap)
        }
    }

    fun detectAllFace(bitmap: Bitmap): ImageInfo {
        synchronized(lock) {
            return Ncnn.detectAllFace(bitmap)
        }
    }

    fun getFaceFeatureByImageInfo(imageInfo: ImageInfo): FloatArray? {
        synchronized(lock) {
            return Ncnn.getFeatureByImageInfo(imageInfo)
        }
    }

    fun compare(src: FloatArray, dst: FloatArray): Double {
        synchronized(lock) {
            return Ncnn.compare(src, dst)
        }
    }

    fun detectAllFaceInfos(bitmap: Bitmap): java.util.ArrayList<ImageInfo> {
        synchronized(lock) {
            return Ncnn.detectAllFaceInfos(bitmap)
        }
    }

    /**
     * Requests a thumbnail of about 400x400. On Android Q and later the content resolver builds it
     * from the URI. On older versions the file path is resolved to compute a sample size, and the
     * MediaStore thumbnail is fetched by row id from the video or image table, chosen by the URI's
     * prefix; null is returned when the path cannot be resolved.
     */
    @JvmStatic
    @Throws(IOException::class)
    internal fun loadThumbnail(context: Context, aiFaceEntity: AIFaceEntity): Bitmap? {
        val uri = Uri.parse(aiFaceEntity.uriString)
        val size = Size(400, 400)
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val signal = CancellationSignal()
            context.contentResolver.loadThumbnail(uri, size, signal)
        } else {
            val path = PathUtil.getRealPathFromURI(context, uri) ?: return null
            if (aiFaceEntity.uriString.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) {
                MediaStore.Video.Thumbnails.getThumbnail(
                    context.contentResolver,
                    aiFaceEntity.id,
                    MediaStore.Video.Thumbnails.MINI_KIND,
                    options(path)
                )
            } else {
                MediaStore.Images.Thumbnails.getThumbnail(
                    context.contentResolver,
                    aiFaceEntity.id,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    options(path)
                )
            }
        }
        return bitmap
    }

    @Suppress("unused")
    @Throws(IOException::class)
    private fun saveBabyImage(context: Context, index: Int, scaleBitmap: Bitmap, folder: String) {
        val cacheDir = context.cacheDir
        val path = cacheDir.absolutePath
        val file = File("$path/ai/${folder}/${String.format("%04d", index)}.jpg")
        if (file.parentFile?.exists() != true) file.parentFile?.mkdirs()
        if (!file.exists()) file.createNewFile()
        val fos = FileOutputStream(file.absolutePath)
        fos.use {
            scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }

    /**
     * Decodes on the single scan thread. A bounds-only pass in options picks the sample size, then
     * the stream is decoded with it.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    @JvmStatic
    internal suspend fun decodeBitmap(path: String): Bitmap? = withContext(executorDispatcher) {
        val options = options(path)
        FileInputStream(path).use {
            BitmapFactory.decodeStream(it, null, options)
        }
    }

    /**
     * Reads only the image bounds, then doubles the sample size while both halved sides, divided
     * by it, stay at least 400. Example: 4000x3000 gives halves 2000 and 1500; the checks pass at
     * 1 and 2, and at 4 the height gives 375, so inSampleSize is 4 and the decode is about
     * 1000x750. Images within 400 on both sides, or ones whose bounds read as 0 or -1, keep 1.
     */
    private fun options(path: String): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        val size = 400
        var inSampleSize = 1
        if (width > size || height > size) {
            val half = width / 2
            val halfHeight = height / 2
            while (halfHeight / inSampleSize >= size && half / inSampleSize >= size) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        return options
    }

    @Suppress("NAME_SHADOWING")
    private fun scanMedias(context: Context, type: Int, time: Long): List<AIFaceEntity> {
        val list = mutableListOf<AIFaceEntity>()
        //图片
        val isImage = (type == SCAN_TYPE_IMAGE)

        //Taken的列名
        val takenColumnName = takenColumnName(isImage)
        //AddedDate的列名
        val dateAddedColumnName = dateAddedColumnName(isImage)
        //Uri
        val uri = uri(isImage)
        //查询字段
        val projection = projection(isImage, takenColumnName, dateAddedColumnName)
        //查询条件
        val selection = selection(isImage)
        //查询条件参数
        val selectionArgs = selectionArgs(isImage, time)
        //排序方式
        val sortOrder = "$takenColumnName ASC"

        //开始查找
        val cursor =
            context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
        if (cursor != null) {
            cursor.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val dateTakenColumn = it.getColumnIndexOrThrow(takenColumnName)
                val dateAddedColumn = it.getColumnIndexOrThrow(dateAddedColumnName)
                // On Android Q and later this column is the relative folder path, not the full
                // file path, so the path filters below match against the relative folder.
                val dataColumn =
                    it.getColumnIndexOrThrow(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA)
                val durationColumn = if (isImage) -1 else it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                //1小时
                val endMillis = System.currentTimeMillis() + 1000 * 60 * 60L
                while (it.moveToNext()) {
                    //id
                    val id = it.getLong(idColumn)

                    //日期
                    var dateTaken = it.getLong(dateTakenColumn)
                    // A taken value below 1 means none is recorded, so the added date is used
                    // instead.
                    if (dateTaken < 1) {
                        dateTaken = it.getLong(dateAddedColumn)
                    }
                    // Values below 10^10 are read as seconds and scaled to milliseconds; larger
                    // ones are treated as milliseconds already. Example: 1,000,000,000 becomes
                    // 1,000,000,000,000.
                    dateTaken = if (dateTaken in 1 until 10000000000) {
                        dateTaken * 1000
                    } else {
                        dateTaken
                    }
                    // Both ends are exclusive, so an item dated exactly at time is dropped.
                    if (dateTaken <= time || dateTaken >= endMillis) {
                        continue
                    }

                    //路径
                    val data = it.getString(dataColumn) ?: continue
                    val duration = if (isImage) 0 else it.getInt(durationColumn)

                    Log.d(TAG, "scanMedias: time=${time} path=${data} this_taken=${dateTaken}")
                    //截图，cache下的图片不去扫描
                    val isCache = data.contains("Android/data/", true)
                    val isDebug = data.contains("faces_debug/", true)
                    val isVAPkg = data.contains("com.soltefen.ncnn", true)
                    val isScreenShot = data.contains("Screenshots", true)

                    if (isScreenShot || isCache || isDebug || isVAPkg) continue
                    //添加实体
                    val contentUri = ContentUris.withAppendedId(uri, id)
                    list.add(
                        AIFaceEntity(
                            contentUri.toString(),
                            id,
                            duration,
                            dateTaken,
                            false
                        )
                    )
                }
            }
        }
        return list
    }


    /**
     * The cutoff is sent in seconds because MediaStore stores DATE_ADDED in seconds. Videos also
     * get a minimum duration of 2000 ms as the first argument, so clips shorter than two seconds
     * are never returned.
     */
    private fun selectionArgs(isImage: Boolean, time: Long): Array<String> {
        val lastTimeInSecond = (time / 1000).toString()
        return if (isImage) {
            arrayOf(lastTimeInSecond, lastTimeInSecond)
        } else {
            arrayOf(
                TimeUnit.MILLISECONDS.convert(2, TimeUnit.SECONDS).toString(),
                lastTimeInSecond,
                lastTimeInSecond
            )
        }
    }

    /**
     * This is a coarse SQL prefilter; scanMedias applies the exact time window again row by row.
     */
    private fun selection(isImage: Boolean): String {
        return if (isImage) {
            "${MediaStore.MediaColumns.DATE_ADDED} >= ? or ${MediaStore.Images.Media.DATE_TAKEN} >= ?"
        } else {
            "${MediaStore.Video.Media.DURATION} >= ? and (${MediaStore.Video.Media.DATE_ADDED} >= ? or ${MediaStore.Video.Media.DATE_TAKEN} >= ?)"
        }
    }

    /**
     * scanMedias looks columns up by name, so their order does not matter. The path column must be
     * the same one scanMedias reads for the running SDK level.
     */
    private fun projection(
        isImage: Boolean,
        takenColumnName: String,
        dateAddedColumnName: String
    ): Array<String> {
        return if (isImage) {
            arrayOf(
                MediaStore.MediaColumns._ID,
                takenColumnName,
                dateAddedColumnName,
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                    MediaStore.Images.Media.RELATIVE_PATH
                else
                    MediaStore.Images.Media.DATA
            )
        } else {
            arrayOf(
                MediaStore.MediaColumns._ID,
                takenColumnName,
                dateAddedColumnName,
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                    MediaStore.Images.Media.RELATIVE_PATH
                else
                    MediaStore.Images.Media.DATA,
                MediaStore.Video.Media.DURATION
            )
        }
    }

    private fun uri(isImage: Boolean): Uri {
        return if (isImage) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
    }

    private fun dateAddedColumnName(isImage: Boolean): String {
        return if (isImage) {
            MediaStore.MediaColumns.DATE_ADDED
        } else {
            MediaStore.Video.Media.DATE_ADDED
        }
    }

    /**
     * On one specific Build.MODEL value, images are dated by DATE_MODIFIED instead of DATE_TAKEN.
     */
    private fun takenColumnName(isImage: Boolean): String {
        return if (isImage && "SM-G973U1" == Build.MODEL) {
            MediaStore.MediaColumns.DATE_MODIFIED
        } else {
            if (isImage) {
                MediaStore.Images.Media.DATE_TAKEN
            } else {
                MediaStore.Video.Media.DATE_TAKEN
            }
        }
    }
    /**
     * Reads the flag that scan sets after its first pass.
     */
    fun isScanned(): Boolean {
        return PrefUtil.getAiScanFinish()
    }

    /**
     * Starts a fire-and-forget coroutine on the single scan thread. The job is not kept, so a scan
     * can only be ended through the flags.
     */
    private fun launch(block: suspend CoroutineScope.() -> Unit) = GlobalScope.launch(executorDispatcher) {
        block()
    }

    /**
     * Replaces the whole skip list; each matches entries by exact URI string.
     */
    fun scanSkipUris(filter: List<String>) {
        mSkipUris.clear()
        mSkipUris.addAll(filter)
    }
}

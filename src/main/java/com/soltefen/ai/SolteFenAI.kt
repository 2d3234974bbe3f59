/*
 * Wraps the face engine in AICore behind one shared object that prepares model files, loads them,
 * runs scans and reports scan events. Scan events go to a single legacy listener and to a list of
 * observers, each switched to the main thread. The asynchronous analysis calls stop any running
 * scan and pass their work to AICore.stopScan as the action, handing the result to the caller's
 * callback. The sync variants stop the scan and then call AICore directly on the calling thread.
 * The expected order is init, which copies six model files, then loadModel or scan; the remaining
 * methods read, count and delete face rows through the database's face DAO.
 */
package com.soltefen.ai

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.soltefen.ai.core.AICore
import com.soltefen.ai.data.ImageInfo
import com.soltefen.ai.database.entity.AIFaceEntity
import com.soltefen.ai.database.getAiDatabase
import com.soltefen.ai.listener.AIListener
import com.soltefen.ai.observer.AIObserver
import com.soltefen.ai.util.FileUtil
import com.soltefen.ai.util.PrefUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The model names are stored by init and read by loadModel; the listener and the observers are the
 * targets of every scan event raised from scan and loadModel.
 */
class SolteFenAI {

    /**
     * 是否已完成初始化
     */
    private var isInitialized = false

    /**
     * 人脸模型文件名
     */
    private var faceFilename: String? = null

    /**
     * 分类模型文件名
     */
    private var classesFilename: String? = null

    /**
     * 人像识别模型文件名
     */
    private var recognizeName: String? = null

    /**
     * Read from AICore on every access; nothing is cached in this object, so the value follows the
     * engine's state.
     */
    val isScanned: Boolean
        get() = AICore.isScanned()

    /**
     * 正在扫描中
     *
     * @return true：正在扫描中；false：扫描已完成/或初始化后未开始扫描
     */
    val isScanning: Boolean
        get() = AICore.isScanning

    val isModelLoaded: Boolean
        get() = AICore.isLoaded

    /**
     * 判断功能的可用性
     *
     * @return true：可用；false：不可用
     */
    val isEnabled: Boolean
        get() = AICore.isEnabled

    /**
     * 设置功能可用性
     *
     * @param enabled true：可用；false：不可用
     */
    fun setEnabled(enabled: Boolean): SolteFenAI {
        // Writes AICore's flag directly, so isEnabled on any caller sees it; loadModel also sets
        // it to false when model init fails.
        AICore.isEnabled = enabled
        return this
    }

    /**
     * Both arguments go straight to AICore.stopScan; compare and the detect methods pass their
     * work as the action.
     */
    @JvmOverloads
    fun stopScan(withCallback: Boolean = true, action: (suspend () -> Unit)? = null): SolteFenAI {
        AICore.stopScan(withCallback, action)
        return this
    }

    /**
     * 给AI拟人分类接口设置监听器
     *
     * @param aiListener 返回值的回调接口
     */
    @Deprecated("AI扫描的监听器，设置多个时会被覆盖，后期准备启用，请使用observer相关方法")
    fun listener(aiListener: AIListener?): SolteFenAI {
        // Replaces any earlier listener, so only the last one set receives the notify helpers'
        // calls, while observers can be many.
        this.aiListener = aiListener
        return this
    }

    /**
     * Read by notifyObserver on the main thread; addObserver keeps each observer in it at most
     * once.
     */
    private val aiObservers: MutableList<AIObserver> = ArrayList()

    fun addObserver(observer: AIObserver) {
        // Uses equals through contains, so registering the same observer twice still delivers each
        // event once.
        if (aiObservers.contains(observer)) return
        aiObservers.add(observer)
    }

    fun removeObserver(observer: AIObserver) {
        // Removing an observer that was never added leaves the list unchanged.
        aiObservers.remove(observer)
    }

    fun clearObservers() {
        aiObservers.clear()
    }

    /**
     * 同步图像对比，目前原理为图像特征点对比，该API为同步API，仅应对一些特殊情况下的同步方法，如：for循环里面需要使用同步代码获取数据，但是不推荐使用，因为无法保证AI停止的时机
     *
     * @param src 源文件特征
     * @param dst 待匹配文件特征
     * @return 匹配结果：匹配程度百分比(0.00~1.00)
     */
    @Deprecated(message = "应对一些特殊情况的同步方法，如：for循环里面需要使用同步代码获取数据，但是不推荐使用，因为无法保证AI停止的时机")
    fun syncCompare(src: FloatArray, dst: FloatArray): Double {
        // Calls stopScan with its defaults, callback on and no action, before the blocking compare
        // on the caller's thread.
        stopScan()
        return AICore.compare(src, dst)
    }

    /**
     * 图像对比，目前原理为图像特征点对比
     *
     * @param src 源文件特征
     * @param dst 待匹配文件特征
     * @param callBack 匹配结果：匹配程度百分比(0.00~1.00)
     */
    fun compare(
        src: FloatArray,
        dst: FloatArray,
        callBack: (Double) -> Unit) {
        // The work is held as a plain function, so the suspend action given to stopScan only runs
        // it and passes the result to callBack; which thread that is depends on where AICore runs
        // the action.
        val coreCall = fun () = AICore.compare(src, dst)
        stopScan { callBack(coreCall()) }
    }

    /**
     * 查看接口
     * @return 给AI拟人分类接口设置的listener对象
     */
    @Deprecated("监听器无法满足多个位置监听的需求，即将弃用，改用observer")
    fun aiListener(): AIListener? = aiListener

    /**
     * 获取图片的Exif信息
     *
     * @param bitmap 图片
     * @return Exif信息，其中，地址->getLatLong，时间->getTakenString
     */
    @Deprecated(message = "应对一些特殊情况的同步方法，如：for循环里面需要使用同步代码获取数据，但是不推荐使用，因为无法保证AI停止的时机")
    fun syncGetImageInfo(bitmap: Bitmap): ImageInfo? {
        stopScan()
        return AICore.getImageInfo(bitmap)
    }

    /**
     * Same pattern as compare: the Exif lookup runs inside the stop action and its possibly null
     * result goes to callBack.
     */
    fun getImageInfo(
        bitmap: Bitmap,
        callBack: (ImageInfo?) -> Unit) {
        val coreCall = fun() = AICore.getImageInfo(bitmap)
        stopScan { callBack(coreCall()) }
    }


    /**
     * 提取图片中所有人脸的特征点
     *
     * @param bitmap 源图片
     * @return ImageInfo图像特征信息
     */
    @Deprecated(message = "应对一些特殊情况的同步方法，如：for循环里面需要使用同步代码获取数据，但是不推荐使用，无法保证AI停止的时机")
    fun syncDetectAllFace(bitmap: Bitmap): ImageInfo {
        stopScan()
        return AICore.detectAllFace(bitmap)
    }

    /**
     * Same pattern as compare, delivering the detected faces' ImageInfo to callBack.
     */
    fun detectAllFace(
        bitmap: Bitmap,
        callBack: (ImageInfo) -> Unit) {
        val coreCall = fun () = AICore.detectAllFace(bitmap)
        stopScan { callBack(coreCall()) }
    }

    /**
     * 提取图片中所有人脸信息，人数、年龄、性别、特征点
     *
     * @param bitmap 源图片
     * @return 图片的人脸信息，FaceInfo 为当前图片所获取的有效人脸信息
     */
    @Deprecated(message = "应对一些特殊情况的同步方法，如：for循环里面需要使用同步代码获取数据，但是不推荐使用，无法保证AI停止的时机")
    fun syncDetectAllFaceInfos(bitmap: Bitmap): List<ImageInfo> {
        stopScan()
        return AICore.detectAllFaceInfos(bitmap)
    }

    /**
     * Same pattern as compare, delivering the list of per-face ImageInfo to callBack.
     */
    fun detectAllFaceInfos(
        bitmap: Bitmap,
        callBack: (List<ImageInfo>) -> Unit) {
        val coreCall = fun () = AICore.detectAllFaceInfos(bitmap)
        stopScan { callBack(coreCall()) }
    }

    /**
     * 获取图片中的各个人脸特征点，用于比较
     *
     * @param imageInfo 图片信息，包括人脸，orientation等信息
     * @return 单张脸的特征点
     */
    @Deprecated(message = "应对一些特殊情况的同步方法，如：for循环里面需要使用同步代码获取数据，但是不推荐使用，无法保证AI停止的时机")
    fun syncGetFaceFeatureByImageInfo(imageInfo: ImageInfo): FloatArray? {
        stopScan()
        return AICore.getFaceFeatureByImageInfo(imageInfo)
    }

    /**
     * Same pattern as compare; callBack receives null when AICore returns no feature.
     */
    fun getFaceFeatureByImageInfo(
        imageInfo: ImageInfo,
        callBack: (FloatArray?) -> Unit) {
        val coreCall = fun () = AICore.getFaceFeatureByImageInfo(imageInfo)
        stopScan { callBack(coreCall()) }
    }



    /**
     * Every notify helper goes through here; it switches to the main thread and does nothing when
     * no listener is set.
     */
    private suspend fun notify(action: (AIListener) -> Unit) {
        return withContext(Dispatchers.Main) { aiListener?.let { action(it) } }
    }

    /**
     * 获取指定大小的图片对象
     *
     * @param path 文件路径
     * @return 图片对象
     */
     suspend fun decodeBitmap(path: String): Bitmap? = AICore.decodeBitmap(path)

    /**
     * 获取指定model对应的图片reference
     */
    @Throws(IOException::class)
    fun loadThumbnail(context: Context, entity: AIFaceEntity): Bitmap? {
        // Passes straight through to AICore and may throw IOException while loading.
        return AICore.loadThumbnail(context, entity)
    }

    /**
     * 初始化
     *
     * @param faceName       人脸模型名称
     * @param classesName    分类模型名称
     * @param recognizeName  人脸识别模型名称
     */
    suspend fun init(context: Context, faceName: String, classesName: String, recognizeName: String): SolteFenAI {
        // A later call returns at once, even with other model names, so the names from the first
        // successful call stay in use.
        if (isInitialized) return this
        // PrefUtil is initialised first, before the model names are stored and the files copied.
        PrefUtil.init(context)
        faceFilename = faceName
        classesFilename = classesName
        this.recognizeName = recognizeName
        // The six copies run on the IO dispatcher; each model needs both a .bin and a .param file.
        withContext(Dispatchers.IO) {
            // 保存人脸模型文件
            FileUtil.copyDataToCache(context, "$faceName.bin")
            FileUtil.copyDataToCache(context, "$faceName.param")
            // 保存分类模型文件
            FileUtil.copyDataToCache(context, "$classesName.bin")
            FileUtil.copyDataToCache(context, "$classesName.param")
            // 保存recognize模型文件
            FileUtil.copyDataToCache(context, "$recognizeName.bin")
            FileUtil.copyDataToCache(context, "$recognizeName.param")
        }
        // Set only after every copy returns; if a copy throws, the flag stays false and a later
        // call runs the copies again.
        isInitialized = true
        return this
    }

    /**
     * 加载模型
     */
    fun loadModel(context: Context):SolteFenAI {
        // Read into locals so the null checks smart-cast; nothing happens before init has stored
        // all three names, or once AICore reports the models loaded.
        val faceFilePath = this.faceFilename
        val classesFilePath = this.classesFilename
        val recognizeFilePath = this.recognizeName
        if (!isModelLoaded && faceFilePath != null && classesFilePath != null && recognizeFilePath != null) {
            // Each path is the model directory, a separator and the bare name with no extension;
            // for a face name of f the engine gets <dir>/f.
            val modelDirPath = FileUtil.getModelDirPath(context) + File.separator
            AICore.init(modelDirPath + faceFilePath, modelDirPath + classesFilePath, modelDirPath + recognizeFilePath) {
                // On failure the feature is disabled, and error code 400 goes first to the
                // listener and then to the observers from a coroutine on the main thread.
                if (!it) {
                    AICore.isEnabled = false
                    GlobalScope.launch(Dispatchers.Main) {
                        notifyError(400, "Init error.")
                        notifyObserverError(400, "Init error.")
                    }
                }
            }
        }
        return this
    }

    /**
     * 扫描照片图片
     *
     * @param context 上下文
     * @param startTimeMillis 扫描起始时间点
     */
    @JvmOverloads
    fun scan(context: Context, startTimeMillis: Long = 0, delayMillis: Long = 0): SolteFenAI {
        // Loads the models first when needed, so scan works without a separate loadModel call as
        // long as init has run.
        loadModel(context)
        // Five callbacks follow: start, progress per entity, user stop, completion and database
        // insert; each tells the listener first and then the observers.
        AICore.scan(context, startTimeMillis, delayMillis,
            { notifyStart(); notifyObserverStart() },
            { entity: AIFaceEntity, state: Boolean, progress: Int, babyFaceCount: Int, adultCount: Int, fileCount: Int ->
                notifyProgress(entity, state, progress, babyFaceCount, adultCount, fileCount)
                notifyObserverProgress(entity, state, progress, babyFaceCount, adultCount, fileCount)
            },
            { babyFaceCount: Int, adultCount: Int, totalCount: Int, entities: Set<AIFaceEntity> ->
                notifyUserStop(babyFaceCount, adultCount, totalCount, entities)
                notifyObserverStop(babyFaceCount, adultCount, totalCount, entities)
            },
            { babyFaceCount: Int, adultCount: Int, totalCount: Int, entities: Set<AIFaceEntity> ->
                notifyCompleted(babyFaceCount, adultCount, totalCount, entities)
                notifyObserverCompleted(babyFaceCount, adultCount, totalCount, entities)
            },
        { entities: Set<AIFaceEntity> ->
            notifyInsertToDB(entities)
            notifyObserverInsertToDB(entities)
        })
        return this
    }

    /**
     * 设置扫描时跳过的Uri
     *
     * @param uris Uri列表
     */
    fun scanSkipUris(uris: List<String>): SolteFenAI {
        // The list goes to AICore unchanged; this object keeps no copy.
        AICore.scanSkipUris(uris)
        return this
    }

    /**
     * Read by notify only.
     */
    private var aiListener: AIListener? = null

    private suspend fun notifyObserverError(code: Int, message: String) {
        notifyObserver { it.onError(code, message) }
    }

    private suspend fun notifyObserverInsertToDB(entities: Set<AIFaceEntity>) {
        notifyObserver { it.onInsertToDB(entities) }
    }

    private suspend fun notifyObserverCompleted(babyFaceCount: Int, adultCount: Int, totalCount: Int, entities: Set<AIFaceEntity>) {
        notifyObserver { it.onCompleted(babyFaceCount, adultCount, totalCount, entities) }
    }

    private suspend fun notifyObserverStop(babyFaceCount: Int, adultFaceCount: Int, totalFaceCount: Int, entities: Set<AIFaceEntity>) {
        notifyObserver { it.onUserStop(babyFaceCount, adultFaceCount, totalFaceCount, entities) }
    }

    private suspend fun notifyObserverProgress(entity: AIFaceEntity, state: Boolean, progress: Int, babyFaceCount: Int, adultCount: Int, fileCount: Int) {
        notifyObserver { it.onProgress(entity, state, progress, babyFaceCount, adultCount, fileCount) }
    }

    private suspend fun notifyObserverStart() {
        notifyObserver { it.onStart() }
    }

    /**
     * Iterates a copy, so an observer may add or remove observers inside its callback without
     * disturbing the loop.
     */
    private suspend fun notifyObserver(callback: (AIObserver) -> Unit) {
        withContext(Dispatchers.Main){
            aiObservers.toList().forEach { callback(it) }
        }
    }

    private suspend fun notifyInsertToDB(entities: Set<AIFaceEntity>) {
        return notify { it.onInsertToDB(entities) }
    }

    private suspend fun notifyError(code: Int, message: String) {
        return notify { it.onError(code, message) }
    }

    private suspend fun notifyStart() {
        return notify { it.onStart() }
    }

    private suspend fun notifyProgress(currentEntity: AIFaceEntity, isChild:Boolean,
                                       progress: Int, babyFaceCount: Int, adultCount: Int, fileCount: Int) {
        return notify { it.onProgress(currentEntity, isChild, progress, babyFaceCount, adultCount, fileCount) }
    }

    private suspend fun notifyUserStop(babyFaceCount: Int, adultCount: Int, totalCount: Int, entities: Set<AIFaceEntity>) {
        return notify { it.onUserStop(babyFaceCount, adultCount, totalCount, entities) }
    }

    private suspend fun notifyCompleted(babyFaceCount: Int, adultCount: Int, totalCount: Int, entities: Set<AIFaceEntity>) {
        return notify { it.onCompleted(babyFaceCount, adultCount, totalCount, entities) }
    }

    /**
     * Takes the first row of the DAO's query ordered by scan time descending and returns its taken
     * value, or 0 when there are no rows.
     */
    fun latestTaken(context: Context) = getAiDatabase(context).faceDao()
            .findSingleByScanTimeDesc().getOrNull(0)?.taken ?: 0L

    /**
     * The flow comes from the DAO as is; collecting and its thread are left to the caller.
     */
    fun findByStartTakenWithFlow(context: Context, taken: Long): Flow<List<AIFaceEntity>> {
        return getAiDatabase(context).faceDao().findAllByStartTakenWithFlow(taken)
    }

    fun deleteByUriString(context: Context, uri: String) {
        getAiDatabase(context).faceDao().deleteByUriString(uri)
    }

    /**
     * Counts every row, so any stored face makes this true.
     */
    fun hasEntitiesFromDB(context: Context): Boolean = getAiDatabase(context).faceDao().count() > 0

    fun entitiesCount(context: Context, taken: Long): Int {
        return getAiDatabase(context).faceDao().countByTaken(taken)
    }

    @JvmOverloads
    fun entitiesFromDB(context: Context, startTaken: Long = 0): Set<AIFaceEntity> {
        return getAiDatabase(context).faceDao()
                .findAllByStartTakenAsc(startTaken).toSet()
    }

    @JvmOverloads
    fun entitiesFromDBDesc(context: Context, startTaken: Long = 0): Set<AIFaceEntity> {
        return getAiDatabase(context).faceDao()
                .findAllByStartTakenDesc(startTaken).toSet()
    }

    @JvmOverloads
    fun entitiesFromDBWithLimit(context: Context, startTaken: Long = 0, limit: Int = 20): Set<AIFaceEntity> {
        return getAiDatabase(context).faceDao()
                .findByStartTakenDescWithLimit(startTaken, limit).toSet()
    }

    fun entitiesFromDBFlow(context: Context): Flow<List<AIFaceEntity>> {
        return getAiDatabase(context).faceDao()
                .findAllDescWithFlow()
    }

    fun getFaceFeatureFromDB(context: Context, filePath: String?): AIFaceEntity? {
        if (filePath != null && !TextUtils.isEmpty(filePath)) {
            try {
                if (filePath.startsWith("content://") || filePath.startsWith("/")) {
                    return getAiDatabase(context).faceDao().findByUri(filePath)
                }
            } catch (throwable: Throwable) {
                // The error is printed and not rethrown, so the caller only sees null.
                throwable.printStackTrace()
            }
        }
        return null
    }

    fun clear(context: Context): SolteFenAI {
        // The rows are cleared through the DAO; the copied model files and the engine state stay
        // as they are.
        getAiDatabase(context).faceDao().clear()
        return this
    }

    companion object {

        private const val TAG = "SolteFenAI"

        /**
         * Created on the first getInstance call under a lock, so every caller shares one instance
         * with its listener and observers.
         */
        private val sharedInstance: SolteFenAI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SolteFenAI() }

        @JvmStatic
        fun getInstance(): SolteFenAI = sharedInstance
    }
}

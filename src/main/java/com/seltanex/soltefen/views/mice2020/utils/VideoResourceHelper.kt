/*
 * Fetches downloadable resources for beans. A finished copy on disk is reused, a zip already on
 * disk is unzipped, and otherwise the file is downloaded on an IO thread and then unzipped on a
 * background thread. Progress and end states go through notifyCallback, which posts them on the UI
 * thread to every listener in processingCache under the bean's url. An entry there marks a request
 * as running, so repeat requests only add listeners. A shared filters list, loaded from an API
 * cache or the server, feeds both preloading and index lookups.
 */
package com.seltanex.soltefen.views.mice2020.utils

import android.text.TextUtils
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.network.APICache
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResInterface
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerAPI
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.network.NetworkUtils
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.SharedPreferenceProvider
import java.io.File
import java.lang.ref.SoftReference
import velvenor.freedom.os.io.FileUtils
import velvenor.freedom.tools.LogHelper

object VideoResourceHelper {

    /**
     * Set under lock, so preLoad does its work at most once per process.
     */
    private var isPreLoaded = false
    private val lock = Any()

    /**
     * 把下载进度控制在 0~60%中间，为解压留区间
     */
    const val DOWNLOAD_MAX_PROGRESS=0.6f

    /**
     * Drops the url's listeners and its running mark, so the next request starts a fresh pass.
     * Work already running still posts to whatever entry the url has by then.
     */
    fun resetTask(url:String){
        processingCache.remove(url)
    }
    fun getLocalResFromServer(bean: BBResInterface, listener: VideoResProcessListener?) {
        val url = bean.filePathUrl?:""
        // Checked before the entry is created below, so only a request that finds an entry already
        // present counts as a duplicate.
        val isProcessing = processingCache.containsKey(url)
        if (processingCache[url]==null){
            processingCache[url]=ArrayList()
        }
        if (listener!=null){
            // Listeners are held softly. A null listener still leaves the entry in place as the
            // running mark.
            processingCache[url]?.add(SoftReference(listener))
        }
        // A duplicate returns at once and only waits for the first request's notifications,
        // including its end state.
        if (isProcessing) {//正在下载中...
            return
        }

        val destDirPath = bean.finalLocalFilePath
        if (PhotoTools.checkPhotoExistsBG(destDirPath) && File(destDirPath).isDirectory) {
            //删除可能的脏文件
            // Only an empty folder goes (delete leaves a full one); a finished file stays.
            File(destDirPath).delete()
        }
        //资源已下载
        if (PhotoTools.checkPhotoExistsBG(destDirPath)) {
            LogHelper.e("H3c","直接返回")
            // Already on disk: ends at once with 200 and the final path.
            notifyCallback(bean,200,destDirPath,1.0f)
        } else {
            // State 0 at zero progress opens every run that is not already finished.
            notifyCallback(bean, 0,null,0f)
            val localZipFilePath = bean.localZipFilePath
            // A zip left on disk is unzipped without downloading it again.
            if (PhotoTools.checkPhotoExistsBG(localZipFilePath)) {//路径存在，解压遍历
                unzipFile(bean, listener)

            } else {//否则下载
                if (!NetworkUtils.isNetAvailable()) {

                    // This end state removes the entry, so a later call retries.
                    notifyCallback(bean,400,Global.getString(R.string.uploading_error_state_tips_no_network),0f)
                } else {
                    notifyCallback(bean,2,null,.2f)
                    // Without a zip path, the file is downloaded straight to the final path and
                    // counts as done once it exists there.
                    val downloadPath = if (TextUtils.isEmpty(localZipFilePath)) destDirPath else localZipFilePath //兼容空路径(没有ZIP包的)
                    // The download runs on an IO thread, and every notification it makes is posted
                    // back to the UI thread.
                    ThreadHelper.runOnIO {
                        FileUtils.downloadFile(bean.filePathUrl, downloadPath) { code, current, total ->
                            run {
                                // Download progress is scaled into the band from 0.2 up to
                                // DOWNLOAD_MAX_PROGRESS. For example, code 50 gives 0.2 + 0.5 *
                                // (0.6 - 0.2) = 0.4.
                                notifyCallback(bean, 2, null, .2f + code / 100f*(DOWNLOAD_MAX_PROGRESS-.2f))
                                // The same code drives both progress and outcome. 100 means
                                // finished, 400 means failed, and any other value only updates
                                // progress.
                                when (code) {
                                    // Code 100 counts as success only if the downloaded file then
                                    // exists; otherwise the request ends with 400.
                                    100 -> {
                                        //下载完成
                                        if (PhotoTools.checkPhotoExistsBG(downloadPath)) {
                                            LogHelper.e("H3c", "下载:" + url + " 成功")
                                            //兼容空路径(没有ZIP包的)
                                            if(TextUtils.isEmpty(localZipFilePath)){
                                                notifyCallback(bean, 200, downloadPath, 1.0f)
                                            }else {
                                                unzipFile(bean, listener)
                                            }
                                            } else {
                                            //下载失败
                                            notifyCallback(bean, 400, "download error", 0f)
                                        }
                                    }

                                    400 -> {
                                        //下载失败
                                        notifyCallback(bean, 400, "download fail", 0f)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }

        // Pruning runs right away on the calling thread, while the download or unzip may still be
        // going.
        improveCache(bean)
    }

    /**
     * Reports state 3 at about 0.7, then extracts on a background thread. It ends with 200 and the
     * folder path, or with 400.
     */
    private fun unzipFile(bean: BBResInterface,listener: VideoResProcessListener?) {
        val destDirPath = bean.finalLocalFilePath
        val zipPath = bean.localZipFilePath

        //开始解压
        notifyCallback(bean, 3,null,0.70000005f)
        ThreadHelper.runOnBG {
            var unzipped = false
            try {
                // Any Throwable from the extraction is logged and leaves unzipped false.
                AliRecoderHelper.unZipFolder(zipPath,(destDirPath))
                unzipped = true
                //其他线程解压完成
                notifyCallback(bean, 3,null,.9f)
            }catch (e:Throwable){
                LogHelper.e("H5c","O:$e")
            }
            // Success needs the unzip to finish and the result to exist. On failure the zip and any
            // partial output are deleted so the next request downloads again.
            if(unzipped && PhotoTools.checkPhotoExistsBG(destDirPath)) {
                    notifyCallback(bean, 200,destDirPath,1.0f)
                } else {
                    notifyCallback(bean, 400,"ZIP error 1",0f)
                    FileUtils.delete(zipPath)
                    FileUtils.delete(destDirPath)
                }
            }
    }


    /**
     * Cleans the folder that holds the final path. Anything untouched for 30 days goes, and zips
     * untouched for 14 days go. If more than 30 zips remain, all but the first 5 in listFiles
     * order are deleted. Every error, including a missing parent folder, is swallowed.
     */
    private fun improveCache(bean: BBResInterface) {
        try {
            val dir = File(bean.finalLocalFilePath).parentFile//获取目录
            if (dir.exists()) {
                val files = dir.listFiles()
                if (files != null) {
                    val zipFiles = ArrayList<File>()
                    for ((_, file) in files.withIndex()) {
                        //修改时间超过1个月，删除
                        if(System.currentTimeMillis()-file.lastModified()>=30*24*60*60*1000L){
                            file.delete()
                        }else {
                            //修改时间超过2周，删除zip包，减小空间
                            if (System.currentTimeMillis() - file.lastModified() >= 14*24*60*60*1000L && file.name.endsWith(".zip")) {
                                file.delete()
                            } else if (file.name.endsWith(".zip")) {
                                zipFiles.add(file)
                            }
                        }
                    }

                    // For example, with 31 zips, indices 30 down to 5 are deleted (26 files) and
                    // indices 0 to 4 remain.
                    if(zipFiles.size>30){
                        for (i in zipFiles.size-1 downTo 5){
                            zipFiles[i].delete()
                        }
                    }
                }
            }
        }catch (t:Throwable){
        }
    }

    /**
     * The lookup happens on the UI thread when the post runs, so listeners added before then also
     * receive this state.
     */
    private fun notifyCallback(bean: BBResInterface, state:Int, info:String?,progress:Float) {
        val  url = bean.filePathUrl
        ThreadHelper.runOnUI {
            //同一请求，下载结束后，共通回调
            processingCache[url]?.let {
                it.forEach { softReference ->
                    softReference.get()?.onVideoResStateChanged(bean, state, info, progress)
                }
            }
            // States 200 and 400, and any state above 900, end the request; removing the entry
            // lets the next call for this url start over.
            if(state==200||state==400||state>900){
                processingCache.remove(url)//状态结束时 移除对应回调
            }
        }
    }

    /**
     * Deletes each subfolder of the project_json cache folder that has no entries. Files and
     * non-empty folders stay.
     */
    fun clearProjectJson(){
        val filePath=AliRecoderHelper.getFilesCacheDirPath(SolteFenApplication.getInstance())+"project_json"
        val dir=File(filePath)
        if (dir.exists()) {
            val files = dir.listFiles()
            files.forEach {
                if (it.isDirectory){
                    //文件夹下没有内容
                    val files = it.listFiles()
                    if (files == null||files.isEmpty()){
                        it.delete()
                    }
                }
            }
        }
    }

    /**
     * Shared filter list: null means not loaded, and an empty list means getFilterByIndex has a
     * load running.
     */
    internal var filters: List<BBResServerBean>? =null
    /**
     * Claims the one-time flag inside lock, then does the loading outside it.
     */
    fun preLoad(){
        synchronized(lock){
            if(isPreLoaded){
                return
            }else{
                isPreLoaded = true
            }
        }
        if(filters!=null) {
            preLoadFilters(filters)
        }else {
            MediaProcessFactory.getFilters(object : THDataCallback<BBResServerAPI?>() {
                override fun dataLoadSuccess(code: Int, t: BBResServerAPI?) {
                   // Keeps a list that another path set first, but still preloads the server's
                   // list.
                   if(filters==null){
                       filters = t?.list
                   }
                    preLoadFilters(t?.list)
                }
                override fun dataLoadFail(code: Int, error: ServerError?) {}
            })
        }
    }

    /**
     * Starts a download for each filter with no listener, so the results only land on disk.
     */
    private fun preLoadFilters(filters: List<BBResServerBean>?) {
        filters?.let {
           for((i,filterObj) in it.withIndex()){
               // Checked on every pass, so the mode can change partway through the list.
               if (!NetworkUtils.isWifiAvailable()) {
                 //移动网络下，只从首尾预加载少量滤镜
                   getLocalResFromServer(filterObj,null)

                   getLocalResFromServer(it[it.size-1-i],null)

                   // With 10 filters off Wi-Fi, passes 0 to 3 request 0 and 9, 1 and 8, 2 and 7, 3
                   // and 6, then stop. The default-filter check is skipped on that last pass.
                   if(i>2){
                       return
                   }
               }else{
                   getLocalResFromServer(filterObj,null)
               }
               //还没有保存过滤镜时，记录默认滤镜
               if(filterObj.default==true&&SharedPreferenceProvider.getInstance().getAppSPString("LATEST_FILTER_BEAN",null)==null){
                   SharedPreferenceProvider.getInstance().putAppSPString("LATEST_FILTER_BEAN", Global.getGson().toJson(filterObj))
               }
           }
        }
    }

    /**
     * 获取指定滤镜
     */
    fun getFilterByIndex(index: Int, callback: BBSimpleCallback<BBResServerBean?>?) {
        // The empty list set below marks a load in progress. Calls made meanwhile reach the else
        // branch, find it empty and return without calling back.
        if(filters==null){
            filters = ArrayList()
            ThreadHelper.runOnIO {
                // Cached API data is parsed on the IO thread. It is applied on the UI thread only
                // if the list is still empty, and then the lookup is retried.
                APICache.query("api_filters", object : DataCallback<String?> {
                    override fun dataLoadSuccess(cache: String?, vararg info: Any) {
                        if (!TextUtils.isEmpty(cache)) {
                            val apiData = Global.getGson().fromJson(cache, BBResServerAPI::class.java)
                            ThreadHelper.runOnUI {
                                if(apiData?.list?.isNotEmpty()==true && filters.isNullOrEmpty()) {
                                    filters = apiData?.list
                                    getFilterByIndex(index, callback)
                                }
                            }
                        }
                    }

                    override fun dataLoadFail(vararg info: Any) {}
                })
            }
            MediaProcessFactory.getFilters(object : THDataCallback<BBResServerAPI?>() {
                override fun dataLoadSuccess(code: Int, t: BBResServerAPI?) {
                    // Records whether the list was still empty. The server list always replaces
                    // it, but the retry runs only in that case, so a lookup already answered from
                    // the cache is not repeated.
                    val  tempIsEmpty=filters!!.isEmpty()
                    filters = t?.list
                    if(tempIsEmpty) {
                        getFilterByIndex(index, callback)
                    }
                }

                override fun dataLoadFail(code: Int, error: ServerError?) {
                    // Resets to null only if nothing has arrived, so the next call tries again.
                    if (filters?.isEmpty() == true) filters = null
                }
            })
        }else {
            if (filters != null && filters!!.isNotEmpty()) {
                var index = index
                // Negative indexes count from the end. With 5 filters, -7 % 5 is -2, giving 3; -5
                // gives 5, which the modulo below turns into 0. Positive indexes wrap, so 12 gives
                // 2.
                if (index < 0) {
                    index = filters!!.size + index % filters!!.size
                }
                // Any Throwable, including one thrown by the callback, is dropped.
                try {
                    val b = filters!![index % filters!!.size]
                    callback?.onCallback(b)
                } catch (t: Throwable) { }
            }
        }
    }

    /**
     * Returns the absolute external cache path with a trailing slash; the !! throws if the app has
     * no external cache directory.
     */
    fun getAppFileCacheDir(): String {

        val dir = SolteFenApplication.getInstance().externalCacheDir!!
        return dir.absolutePath + "/"
    }

    fun getTakePhotoDir(): String {
        return getAppFileCacheDir() + "output/take_photo/"
    }

    fun getTakeVideoDir(): String {
        return getAppFileCacheDir() + "output/take_video/"
    }

    fun clearVideoCache(){
    }

    /**
     * Listeners per url for requests in flight; the presence of an entry is what marks a url as
     * running. It is read and changed both on callers' threads and on the UI thread.
     */
    val processingCache=HashMap<String,ArrayList<SoftReference<VideoResProcessListener>>>()
    /**
     * States sent here are 0 start, 2 downloading, 3 unzipping, 200 done with the local path in
     * info, and 400 failed with a message in info. Progress runs from 0 to 1.
     */
    interface VideoResProcessListener{
        fun onVideoResStateChanged(bean:BBResInterface,state:Int,info:String?,progress: Float)
    }

}

/*
 * Loads video templates, first from a cached JSON copy in shared preferences and then from the
 * server, and publishes the filtered list through tempData. After each publish it walks that list,
 * raising templateMaxPhotoCount and starting a download for the first template whose file is not
 * on disk. A loaded PAGFile is then emitted on pagDownloadData, keyed by its URL. currentDownload
 * links dealTemplateData and downloadPagTemp, and clearVideoTemp removes the cached files and the
 * stored JSON.
 */
package com.seltanex.soltefen.app

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import com.google.gson.Gson
import com.seltanex.soltefen.helper.ext.async
import com.seltanex.soltefen.helper.ext.launch
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THRetrofitCallback
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.repository.server.model.VideoTemplateBean
import com.seltanex.soltefen.repository.server.model.VideoTemplateBeanItem
import com.seltanex.soltefen.views.ImageTag.ltd.helper.DOWNLOAD_SUCCESS
import com.seltanex.soltefen.views.ImageTag.ltd.helper.SUCCESS
import com.seltanex.soltefen.views.ImageTag.ltd.helper.downloadTemplatePagFile
import com.seltanex.soltefen.views.ImageTag.ltd.helper.savaParentPath
import com.seltanex.soltefen.views.ImageTag.ltd.helper.isDownloadFile
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.thcommon.SharedPreferenceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.libpag.PAGFile
import java.io.File
import kotlin.math.max

class PagManageViewModel(application: Application) : AndroidViewModel(application) {

    companion object{
        const val KEY_MV_TEMPLATE = "MV_TEMPLATE"
    }

    /**
     * These shared flows have no replay, so a collector that subscribes after an emit does not
     * receive that value.
     */
    private val _tempData = MutableSharedFlow<ArrayList<VideoTemplateBeanItem>>()
    val tempData: Flow<ArrayList<VideoTemplateBeanItem>> = _tempData


    class PagObj(var key:String, var pagFile: PAGFile)
    private val _pagDownloadData = MutableSharedFlow<PagObj>()
    val pagDownloadData: Flow<PagObj> = _pagDownloadData


    /**
     * URL of the template whose download was last started, and empty until the first one.
     */
    var currentDownload: String = ""

    /**
     * This value is never lowered, so it keeps the largest count seen across repeated loads.
     */
    var templateMaxPhotoCount:Int = 0
        get() {
            return field
        }
        private set

    fun clearVideoTemp(){
        try {
            var currentTemplate = SharedPreferenceProvider.getInstance().getAppSPString(KEY_MV_TEMPLATE, null)
            val result = Gson().fromJson(
                currentTemplate,
                VideoTemplateBean::class.java
            )
            result?.forEach {
                // The stored local path is keyed by the full URL, while the backup name below uses
                // only the last path segment, e.g. a URL ending in x/y/t1.pag gives
                // PAG_VIDEO_TEMPLATE_t1.pag under savaParentPath.
                currentTemplate = SharedPreferenceProvider.getInstance().getAppSPString("PAG_VIDEO_TEMPLATE_${it.url}", "")
                if(!TextUtils.isEmpty(currentTemplate) && File(currentTemplate).exists()){
                    File(currentTemplate).delete()
                }
                val bakFile = "${savaParentPath}/PAG_VIDEO_TEMPLATE_${it.url.split("/").last()}"
                if(File(bakFile).exists()){
                    File(bakFile).delete()
                }
                // Entries are deleted before the directory because File.delete does not remove a
                // non-empty directory.
                val bakUnZipFile = "${bakFile}unZip"
                val bakUnZipDir = File(bakUnZipFile)
                if(bakUnZipDir.exists() && bakUnZipDir.isDirectory){
                    // If the listing returns null, this item's directory removal and the key reset
                    // below are skipped, and the loop moves on to the next template.
                    val files = bakUnZipDir.listFiles() ?: return@forEach
                    files.forEach { f ->
                        f.delete()
                    }
                    bakUnZipDir.delete()
                }
                SharedPreferenceProvider.getInstance().putAppSPString(KEY_MV_TEMPLATE, null)
            }
        }catch (t: Throwable) {
        }
    }

    /**
     * The cached list is published before the request runs. A failure while reading or parsing the
     * cache is swallowed, and the server request still goes out.
     */
    fun getVideoTemp() {
        try {
            val currentTemplate = SharedPreferenceProvider.getInstance().getAppSPString(KEY_MV_TEMPLATE, null)
            val result = Gson().fromJson(
                currentTemplate,
                VideoTemplateBean::class.java
            )
            result?.run {
                dealTemplateData(result)
            }
        }catch (t: Throwable) {
        }
        NormalServerFactory.getLastDayVideoTemp().enqueue(THRetrofitCallback(object :THDataCallback<VideoTemplateBean>(){
            override fun dataLoadSuccess(code: Int, data: VideoTemplateBean?) {
                data?.run {
                    dealTemplateData(this)
                }
                // A null response is serialized by Gson as "null", which the next getVideoTemp
                // parses back to null and skips.
                val json = Gson().toJson(data)
                SharedPreferenceProvider.getInstance().putAppSPString(KEY_MV_TEMPLATE, json)
            }

            override fun dataLoadFail(code: Int, error: ServerError?) {
                THToast.show(error?.error ?: "error")
            }
        }))
    }

    private fun dealTemplateData(data: VideoTemplateBean){
        async {
            val result:ArrayList<VideoTemplateBeanItem> = ArrayList()
            data.forEach {
                // Templates in the "yesteryear" category are kept only when count is exactly 10,
                // so one with count 9 is dropped. Templates in any other category are kept
                // whatever their count.
                if(it.category == "yesteryear") {
                    if(it.count == 10) {
                        result.add(it)
                    }
                }else{
                    result.add(it)
                }
            }
            _tempData.emit(result)
            // The loop stops at the first template that is not on disk, so templates after it do
            // not add to templateMaxPhotoCount during this call.
            for (item in result) {
                templateMaxPhotoCount = max(item.count, templateMaxPhotoCount)
                if (!isDownloadFile(item.url)) {
                    downloadPagTemp(item)
                    // This is set after downloadPagTemp is called, so the check inside that call
                    // compares against the previously started URL.
                    currentDownload = item.url
                    break
                }
            }
        }
    }

    suspend fun downloadPagTemp(data: VideoTemplateBeanItem){
        // Skips a URL that is already the current download and still has no file on disk.
        if (data.url == currentDownload && !isDownloadFile(data.url)) return
        // SUCCESS and DOWNLOAD_SUCCESS both count as a usable local file. The file is loaded in a
        // launched coroutine and is emitted only when PAGFile.Load returns non-null.
        downloadTemplatePagFile(data) { resultCode, localPath ->
            if (resultCode == SUCCESS || resultCode == DOWNLOAD_SUCCESS) {
                launch {
                    val map = PAGFile.Load(localPath)
                    if (map != null) {
                        _pagDownloadData.emit(PagObj(data.url, map))
                    }
                }
            }
        }
    }
}

/*
 * Models a downloadable effect resource from the server and maps it to local storage. Display and
 * download URLs use direct URLs first, then paths resolved by UploaderTokenManager. The archive's
 * local path depends on l_category, and the unpacked folder's path is derived from that archive
 * path. For stickers, downloadRes fetches and unzips the archive, and getLocalFile runs it on an
 * IO thread when the folder is missing.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

import android.content.Context
import android.text.TextUtils
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.google.gson.annotations.SerializedName
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.uploader.helpers.UploaderTokenManager
import com.seltanex.soltefen.views.mice2020.utils.AliRecoderHelper
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import java.io.File
import java.util.Date
import velvenor.freedom.os.io.FileUtils

class BBResServerBean(
    val id: Int?,
    val eid:Int?,
    val name:String?,
    @SerializedName("groupName") val groupName:String?,
    val icon_url:String?,
    val icon_path:String?,
    var url:String?,
    val resource_path:String?,
    val cover_url:String?,
    val resource_url:String?,
    val category:String?,
    val render_url:String?,
    val md5:String?,

    var l_category: String?,
    var type: String?,
    var created_at: Date?,
    var default: Boolean?
): BBResInterface {

    val iconUrl:String
        get() {
            return if(icon_url != null)
                icon_url
            else
                UploaderTokenManager.getOSSViewerUrl(icon_path)
        }
    val resourceUrl:String
        get() {
            return if(resource_url != null)
                resource_url
            else
                UploaderTokenManager.getOSSViewerUrl(resource_path)
        }
    /**
     * Uses id first, then eid, then 0, so a null id with an eid of 5 gives 5.
     */
    val l_id:Int get() = if(id != null) id else if(eid != null) eid else 0

    override fun getFId():Int = l_id
    override fun getCover() = if(render_url != null) render_url else if(cover_url != null) cover_url else iconUrl
    override fun getFilePathUrl() = if(url != null) url  else resourceUrl?:getCover()
    var l_tmp_final_local_file_path: String? = null
    var l_tmp_local_zip_file_path: String? = null
    /**
     * A cached l_tmp_final_local_file_path wins. Otherwise the folder is named from the archive
     * path, and an empty archive path gives an empty result.
     */
    override fun getFinalLocalFilePath(): String {
        return if(!TextUtils.isEmpty(l_tmp_final_local_file_path)) l_tmp_final_local_file_path!!
        else {

            val localZipPath = localZipFilePath
            if(TextUtils.isEmpty(localZipPath)) ""
            else {
                // Filters use a folder beside the archive, named by the MD5 of the full archive
                // path.
                if("filters".equals(l_category)) l_tmp_final_local_file_path?:"${File(localZipPath!!).parent}/${StringHelper.MD5(localZipPath)}"
                else {
                    val id = fId
                    val name = name
                    val fName = File(localZipPath!!).name
                    // For example, fId 7, name Pop and archive abc.zip hash 7_Pop_abc, so changing
                    // the id or name moves the folder. The split keeps only the text before the
                    // first dot.
                    val localPath = StringHelper.MD5("${id}_${name}_${fName.split(".")[0]}")
                    l_tmp_final_local_file_path?:"${File(localZipPath).parent}/$localPath"
                }
            }
        }
    }
    /**
     * A preset l_tmp_local_zip_file_path wins. Without l_category the archive goes under the
     * general path, and otherwise under the category's path, both keyed by filePathUrl.
     */
    override fun getLocalZipFilePath() = l_tmp_local_zip_file_path?:if(TextUtils.isEmpty(l_category)) AliRecoderHelper.getOthersLocalPath(SolteFenApplication.getInstance(), filePathUrl) else AliRecoderHelper.getSVideoResLocalPath(SolteFenApplication.getInstance(), l_category, filePathUrl)

    fun getLocalFile(context: Context, callback: DataCallback<String>) {
        val stickerRes = AliRecoderHelper.getSVideoStickerLocalPath(context, url)
        // This must match the folder built in downloadRes, since that is where the archive is
        // unpacked.
        val dirPath = File(stickerRes).parent + "/" + id + "_" + name
        if(PhotoTools.checkPhotoExistsBG(dirPath)) {
            callback.dataLoadSuccess(dirPath)
        } else {
            ThreadHelper.runOnIO {
                // Runs off the main thread because the download blocks. The folder is checked
                // again afterwards to decide which callback fires.
                downloadRes(context)
                if(PhotoTools.checkPhotoExistsBG(dirPath)) {
                    ThreadUtils.runOnUiThread {
                        callback.dataLoadSuccess(dirPath)
                    }
                }else {
                    callback.dataLoadFail()
                }
            }
        }
    }

    fun downloadRes(context: Context) {
        if(TextUtils.isEmpty(url))
            return

        val stickerRes = AliRecoderHelper.getSVideoStickerLocalPath(context, url)
        val dirPath = File(stickerRes).parent + "/" + id + "_" + name

        // An archive already on disk is not downloaded again.
        if(!PhotoTools.checkPhotoExistsBG(stickerRes)) {
            FileUtils.downloadFile(url, stickerRes)
        }

        if(PhotoTools.checkPhotoExistsBG(stickerRes)) {
            try {
                // Unzip failures are printed and swallowed, so callers only see them by checking
                // whether the folder exists.
                AliRecoderHelper.unZipFolder(stickerRes, dirPath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Names and ids that stand for the unfiltered original
    fun isNoFilter():Boolean {
        return "No Filter" == name || id == 411 || eid == 411 || eid == 29 || id == 29 || "原始" == name
    }

    fun localExist(): Boolean {
        // A folder without config.json is deleted and reported as missing.
        if(PhotoTools.checkPhotoExistsBG(finalLocalFilePath)) {
            if(PhotoTools.checkPhotoExistsBG("$finalLocalFilePath/config.json"))
                return true
            else
                FileUtils.delete(finalLocalFilePath)
        }
        return false
    }
}

package com.seltanex.soltefen.views.ImageTag.ltd.vm

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.app.PagManageViewModel
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.base.vm.BaseNewViewModel
import com.seltanex.soltefen.helper.AndroidQHelper
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THRetrofitCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.repository.server.model.VideoTemplateBean
import com.seltanex.soltefen.repository.server.model.VideoTemplateBeanItem
import com.seltanex.soltefen.views.ImageTag.ltd.LastTheDayActivity
import com.seltanex.soltefen.views.ImageTag.ltd.helper.DOWNLOAD_SUCCESS
import com.seltanex.soltefen.views.ImageTag.ltd.helper.FAILED
import com.seltanex.soltefen.views.ImageTag.ltd.helper.PROGRESS
import com.seltanex.soltefen.views.ImageTag.ltd.helper.SUCCESS
import com.seltanex.soltefen.views.ImageTag.ltd.helper.downloadTemplatePagFile
import com.seltanex.soltefen.views.ImageTag.ltd.helper.getPagFileVoice
import com.seltanex.soltefen.views.ImageTag.ltd.helper.saveToLocal
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem
import com.seltanex.soltefen.views.milestone.bean.TagDetailEntity
import com.seltanex.soltefen.views.mv.helper.zoomScale
import com.soltefen.thcommon.SharedPreferenceProvider
import com.soltefen.thcommon.thread.BaseRxSubscriber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGLayer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velvenor.freedom.os.io.FileUtils
import java.io.File
import java.util.Date

/**
 * Backs LastTheDayNewActivity: loads the moments of the entry, picks and downloads a PAG
 * template, fills its photo and text layers, exports its sound for playback, and saves the filled
 * template as a video for the gallery, sharing or the timeline.
 */
class LastTheDayNewViewModel : BaseNewViewModel() {

    /** The entry with its tag or video cover loaded. */
    val dataLoadData = MutableLiveData<LastTheDayActivity.EnterBean>()
    /** Local path of the chosen template's .pag file. */
    val pagFilePath = MutableLiveData<String>()
    /** Path of the template's sound, once its photos are filled. */
    val loadFinishData = MutableLiveData<String>()
    /** 0..100 for the loading and saving bars. */
    val progressData = MutableLiveData<Int>()
    /** Path of the rendered video in the app's video folder. */
    val saveFinishData = MutableLiveData<String>()
    /** The video's place in the gallery after a "SAVE". */
    val saveToLocal = MutableLiveData<String>()
    /** The video's place in the gallery after a "SHARE". */
    val shareVideoData = MutableLiveData<String>()
    /** The rendered video for a "SYNC". */
    val syncToTimeLine = MutableLiveData<String>()
    /** 1 keeps the screen open (a failed save); anything else closes it (nothing to show). */
    val loadingFailedData = MutableLiveData<Int>()

    private var moments: List<NMoment>? = null
    val data: List<NMoment>?
        get() = moments

    /** Filled photo layers by editable index, reused for the copies a save renders. */
    private val filledImages = HashMap<Int, PAGImage>()
    private var textMemberId: String = ""
    private var textEnterBean: LastTheDayActivity.EnterBean? = null
    private var saveJob: Job? = null

    fun setData(list: List<NMoment>?) {
        moments = list
    }

    /**
     * Uses the tag or video cover the entry already holds; otherwise fetches the tag's moments
     * (tagId) or the video cover (dataId).
     */
    fun getMomentData(enterBean: LastTheDayActivity.EnterBean) {
        if (enterBean.tag != null || enterBean.vcsi != null) {
            dataLoadData.postValue(enterBean)
            return
        }
        if (enterBean.tagId.isNullOrEmpty()) {
            ImageTagServiceFactory.getVideoCover(enterBean.dataId ?: 0L, object : THDataCallback<VideoCoverServerItem>() {
                override fun dataLoadSuccess(code: Int, t: VideoCoverServerItem?) {
                    if (t == null) {
                        loadingFailedData.postValue(0)
                        return
                    }
                    enterBean.vcsi = t
                    dataLoadData.postValue(enterBean)
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                    showToast(serverError?.error ?: Global.getString(R.string.data_load_failed))
                    loadingFailedData.postValue(0)
                }
            })
        } else {
            ImageTagServiceFactory.getMomentsByTag(
                enterBean.tagId,
                MemberProvider.getInstance().getBabyIdByMemberId(enterBean.memberId)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRxSubscriber<TagDetailEntity?>() {
                    override fun onNext(t: TagDetailEntity?) {
                        if (t == null) {
                            loadingFailedData.postValue(0)
                            return
                        }
                        enterBean.tag = t
                        dataLoadData.postValue(enterBean)
                    }

                    override fun onError(e: Throwable?) {
                        showToast(Global.getString(R.string.data_load_failed))
                        loadingFailedData.postValue(0)
                    }
                })
        }
    }

    /**
     * Picks a template from the list cached by PagManageViewModel, or else the server's, and
     * downloads it. Templates made for as many photos as there are moments, or fewer, come first.
     */
    fun getVideoTemp() {
        val size = moments?.size ?: 0
        if (size == 0) {
            showToast(Global.getString(R.string.data_load_failed))
            loadingFailedData.postValue(0)
            return
        }
        val cached = try {
            Gson().fromJson(
                SharedPreferenceProvider.getInstance().getAppSPString(PagManageViewModel.KEY_MV_TEMPLATE, null),
                VideoTemplateBean::class.java
            )
        } catch (t: Throwable) {
            null
        }
        if (!cached.isNullOrEmpty()) {
            downloadTemplate(chooseTemplate(cached, size))
            return
        }
        NormalServerFactory.getLastDayVideoTemp().enqueue(THRetrofitCallback(object : THDataCallback<VideoTemplateBean>() {
            override fun dataLoadSuccess(code: Int, t: VideoTemplateBean?) {
                if (t.isNullOrEmpty()) {
                    loadingFailedData.postValue(0)
                    return
                }
                SharedPreferenceProvider.getInstance().putAppSPString(PagManageViewModel.KEY_MV_TEMPLATE, Gson().toJson(t))
                downloadTemplate(chooseTemplate(t, size))
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                showToast(serverError?.error ?: Global.getString(R.string.data_load_failed))
                loadingFailedData.postValue(0)
            }
        }))
    }

    private fun chooseTemplate(templates: List<VideoTemplateBeanItem>, photoCount: Int): VideoTemplateBeanItem {
        val fitting = templates.filter { it.count in 1..photoCount }
        return if (fitting.isNotEmpty()) fitting.random() else templates.minByOrNull { it.count }!!
    }

    private fun downloadTemplate(item: VideoTemplateBeanItem) {
        downloadTemplatePagFile(item) { code, value ->
            when (code) {
                SUCCESS, DOWNLOAD_SUCCESS -> pagFilePath.postValue(value)
                // The download fills the first half of the loading bar.
                PROGRESS -> progressData.postValue((value.toIntOrNull() ?: 0) / 2)
                FAILED -> {
                    showToast(value)
                    loadingFailedData.postValue(0)
                }
            }
        }
    }

    /**
     * Puts the moments' pictures into the template's photo_N layers (photo_N takes moment N,
     * wrapping round when there are fewer moments) and the app icon into app_logo, then exports
     * the template's sound for loadFinishData.
     */
    fun dealVideo(pagFile: PAGFile) {
        val list = moments ?: emptyList()
        viewModelScope.launch(Dispatchers.IO) {
            filledImages.clear()
            val count = pagFile.numImages()
            for (i in 0 until count) {
                val layerName = pagFile.getLayersByEditableIndex(i, PAGLayer.LayerTypeImage).firstOrNull()?.layerName() ?: ""
                val bitmap = if (layerName == "app_logo") {
                    BitmapFactory.decodeResource(SolteFenApplication.getInstance().resources, R.drawable.round_app_icon)
                } else if (list.isNotEmpty()) {
                    val index = try {
                        layerName.split("_")[1].toInt() - 1
                    } catch (e: Exception) {
                        i
                    }
                    val moment = list[Math.floorMod(index, list.size)]
                    try {
                        ImageLoaderHelper.getInstance().syncGetBmp(moment.getPicture(false, ImageLoaderHelper.IMG_WIDTH_MIDDLE))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else null
                if (bitmap != null) {
                    val image = PAGImage.FromBitmap(bitmap).zoomScale()
                    filledImages[i] = image
                    pagFile.replaceImage(i, image)
                }
                // The photos fill the second half of the loading bar.
                progressData.postValue(50 + 45 * (i + 1) / count)
            }
            getPagFileVoice(pagFile) { code, value ->
                if (code == SUCCESS) {
                    progressData.postValue(100)
                    loadFinishData.postValue(value)
                } else {
                    showToast(value)
                    loadingFailedData.postValue(0)
                }
            }
        }
    }

    /**
     * Fills the template's text layers: title, subtitle, baby_name, app_name and date; other
     * layers keep the template's text.
     */
    fun dealText(pagFile: PAGFile, memberId: String, enterBean: LastTheDayActivity.EnterBean) {
        textMemberId = memberId
        textEnterBean = enterBean
        val member = MemberProvider.getInstance().getMemberById(memberId)
        val title = enterBean.tag?.tag?.getTagName() ?: enterBean.vcsi?.title
        val subTitle = enterBean.vcsi?.subtitle
        for (i in 0 until pagFile.numTexts()) {
            val layerName = pagFile.getLayersByEditableIndex(i, PAGLayer.LayerTypeText).firstOrNull()?.layerName() ?: continue
            val text = when (layerName) {
                "title" -> title
                "subtitle", "sub_title" -> subTitle
                "baby_name" -> member?.mDisplayName
                "app_name" -> Global.getString(R.string.app_name)
                "date" -> moments?.firstOrNull()?.let { DateHelper.prettifyDate(Date(it.taken_at_gmt)) }
                else -> null
            } ?: continue
            val textData = pagFile.getTextData(i)
            textData.text = text
            pagFile.replaceText(i, textData)
        }
    }

    /**
     * Renders the filled template to a video (four parts at once, each from its own copy of the
     * template) and hands the file on by type: "SAVE" and "SHARE" copy it into the gallery,
     * "SYNC" sends it to the timeline upload.
     */
    fun saveVideo(pagFile: PAGFile, type: String) {
        saveJob?.cancel()
        saveJob = viewModelScope.launch(Dispatchers.IO) {
            val copies = ArrayList<PAGFile>()
            repeat(4) {
                val copy = PAGFile.Load(pagFile.path())
                filledImages.forEach { (index, image) -> copy.replaceImage(index, image) }
                textEnterBean?.let { dealText(copy, textMemberId, it) }
                copies.add(copy)
            }
            saveToLocal(this, copies) { code, value ->
                when (code) {
                    PROGRESS -> progressData.postValue(value.toIntOrNull() ?: 0)
                    SUCCESS -> onVideoSaved(value, type)
                    FAILED -> {
                        showToast(Global.getString(R.string.toast_on_this_day_save_video_failed))
                        loadingFailedData.postValue(1)
                    }
                }
            }
        }
    }

    private fun onVideoSaved(path: String, type: String) {
        saveFinishData.postValue(path)
        when (type) {
            "SYNC" -> syncToTimeLine.postValue(path)
            "SAVE", "SHARE" -> {
                val galleryPath = copyToGallery(File(path))
                if (galleryPath == null) {
                    showToast(Global.getString(R.string.toast_on_this_day_save_local_fail))
                    loadingFailedData.postValue(1)
                    return
                }
                if (type == "SAVE") {
                    showToast(Global.getString(R.string.toast_on_this_day_save_local_success))
                    saveToLocal.postValue(galleryPath)
                } else {
                    shareVideoData.postValue(galleryPath)
                }
            }
        }
    }

    /**
     * Android Q and up: inserted through MediaStore, the content Uri is returned. Below: copied
     * into DCIM/<app name>, the path is returned.
     */
    private fun copyToGallery(file: File): String? {
        return try {
            if (DeviceUtils.isUpAsQ()) {
                FileUtils.copyMediaFileInQ("", file, false, true)?.toString()
            } else {
                val target = File(AndroidQHelper.getDownloadFileDir(), file.name)
                FileUtils.copyFile(file, target)
                ImageHelper.updateGallery(target.absolutePath)
                target.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Stops a running save; the screen goes back to playing.
     */
    fun cancelSave() {
        saveJob?.cancel()
        saveJob = null
        loadingFailedData.postValue(1)
    }
}

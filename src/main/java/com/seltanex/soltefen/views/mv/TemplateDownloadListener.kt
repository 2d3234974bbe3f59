/*
 * Watches template downloads and acts only on events for this template's URL. When the download
 * succeeds and the category does not end in _ve, it loads the PAG file, starts filling its images
 * and detaches itself. Otherwise a success leaves it attached. On failure it clears the current
 * timeline task and the generating flag, then detaches itself.
 */
package com.seltanex.soltefen.views.mv

import com.seltanex.soltefen.models.VideoTemplateBean
import com.seltanex.soltefen.views.mv.helper.TemplateHelper
import com.seltanex.soltefen.views.pig2019.timeline.viewmodel.TimelineViewModel

import org.libpag.PAGFile

class TemplateDownloadListener(
    private val template: VideoTemplateBean,
    private val mvViewModel: MVViewModel,
    private val babyId: Long,
    private val downloadViewModel: MVDownloadViewModel
) : TemplateHelper.PagDownloadListener {
    override fun onSuccess(url: String, path: String) {
        if (url == template.url && !template.category.endsWith("_ve")) {
            val file = PAGFile.Load(path)
            // Throws if the downloaded file could not be loaded and Load returned null.
            mvViewModel.fillPagImages(babyId, template, file!!)
            downloadViewModel.removeListener(this)
        }
    }

    override fun onProgress(url: String, progress: Int) {
    }

    /**
     * A failure for this template's URL resets the generating state and detaches this listener.
     */
    override fun onFailed(url: String, reason: String?) {
        if (url != template.url) return
        TimelineViewModel.currentTask = -1
        mvViewModel.timelineVideoGenerating = false
        downloadViewModel.removeListener(this)
    }
}

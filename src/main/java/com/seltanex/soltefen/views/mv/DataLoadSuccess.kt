/*
 * Saves the template list as JSON under the MV_TEMPLATE key, then hands it to observeTemplateList,
 * with null becoming an empty list.
 */
package com.seltanex.soltefen.views.mv

import com.google.gson.Gson
import com.seltanex.soltefen.models.VideoTemplateBean
import com.soltefen.thcommon.SoltefenKVProvider

internal suspend fun MVViewModel.dataLoadSuccess(t: List<VideoTemplateBean>?) {
    SoltefenKVProvider.getInstance().putAppKVString("MV_TEMPLATE", Gson().toJson(t))
    observeTemplateList(t ?: listOf())
}

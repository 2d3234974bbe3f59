/*
 * Holds one download view model and passes its template-file download events on to lifecycle
 * owners. init must run first, because every call except the local template reads uses the
 * lateinit view model. Each owner registers one listener through observe. A single internal
 * listener receives every download callback and forwards it to each owner not yet destroyed,
 * dropping destroyed owners along the way. Template metadata can also be read back from a JSON
 * list kept in key-value storage.
 */
package com.seltanex.soltefen.views.mv.helper

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanex.soltefen.helper.ext.collect
import com.seltanex.soltefen.models.VideoTemplateBean
import com.seltanex.soltefen.views.mv.MVDownloadViewModel
import com.soltefen.thcommon.SoltefenKVProvider

import kotlinx.coroutines.flow.FlowCollector

object TemplateHelper {
    /**
     * Every callback carries the url of the template whose download produced it.
     */
    interface PagDownloadListener {
        fun onSuccess(url: String, path: String)
        fun onProgress(url: String, progress: Int)
        fun onFailed(url: String, reason: String?)
    }

    private lateinit var viewModel: MVDownloadViewModel
    /**
     * One listener per owner; an entry is removed on ON_DESTROY or when a notify call finds its
     * owner destroyed.
     */
    private val observer = mutableMapOf<LifecycleOwner, PagDownloadListener>()
    /**
     * This listener is passed to the view model on every download, so all results go through the
     * notify methods.
     */
    private val listener = object : PagDownloadListener {
        override fun onSuccess(url: String, path: String) {
            notifySuccess(url, path)
        }

        override fun onProgress(url: String, progress: Int) {
            notifyProgress(url, progress)
        }

        override fun onFailed(url: String, reason: String?) {
            notifyFailed(url, reason)
        }
    }

    @JvmStatic
    fun init(application: Application) {
        viewModel = MVDownloadViewModel(application)
    }

    @JvmStatic
    fun getViewModel(): MVDownloadViewModel {
        return viewModel
    }

    @JvmStatic
    fun downloadNextOne(owner: LifecycleOwner) {
        // Each emitted template list is scanned in order, and only the first template with no
        // local file is downloaded; return@FlowCollector ends that scan, so at most one download
        // starts per emission.
        viewModel.templates.collect(owner, FlowCollector {
            it.forEach { template ->
                if (viewModel.getOriginalTemplateFile(template.url, template.category == "vipmemorial_ve") == null) {
                    downloadPagFile(template.url, template.category == "vipmemorial_ve")
                    return@FlowCollector
                }
            }
        })
        viewModel.getVideoTemplates()
    }

    @JvmStatic
    fun observe(owner: LifecycleOwner, listener: PagDownloadListener) {
        // A second call for the same owner is ignored, which keeps its first listener and avoids
        // adding a second lifecycle observer.
        if (observer.containsKey(owner)) return
        observer[owner] = listener
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observer.remove(owner)
        })
    }

    @JvmStatic
    fun downloadPagFile(url: String, isVe: Boolean) {
        viewModel.listener(listener).downloadTemplateFile(url, isVe)
    }

    private fun notifySuccess(key: String, path: String) {
        // Destroyed owners are removed only after the loop, because removing entries while
        // iterating the map would throw. Any not removed on destroy are pruned when the next event arrives.
        val owners = mutableSetOf<LifecycleOwner>()
        observer.forEach {
            if (it.key.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                owners.add(it.key)
            } else {
                it.value.onSuccess(key, path)
            }
        }
        owners.forEach { observer.remove(it) }
    }

    private fun notifyProgress(key: String, progress: Int) {
        // Uses the same collect-then-remove pattern as notifySuccess.
        val owners = mutableSetOf<LifecycleOwner>()
        observer.forEach {
            if (it.key.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                owners.add(it.key)
            } else {
                it.value.onProgress(key, progress)
            }
        }
        owners.forEach { observer.remove(it) }
    }

    private fun notifyFailed(key: String, reason: String?) {
        val owners = mutableSetOf<LifecycleOwner>()
        observer.forEach {
            if (it.key.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                owners.add(it.key)
            } else {
                it.value.onFailed(key, reason)
            }
        }
        owners.forEach { observer.remove(it) }
    }

    @JvmStatic
    fun getVideoTemplatesFromLocal(): List<VideoTemplateBean>? {
        // A missing key gives null; malformed JSON is caught, logged and also gives null.
        val json: String? = SoltefenKVProvider.getInstance().getAppKVString("MV_TEMPLATE", null)
        return try {
            if (json != null) Gson().fromJson(json, object : TypeToken<List<VideoTemplateBean>?>() {}.type) else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getVideoTemplateFromLocal(templateId: String): VideoTemplateBean? {
        // Parses the stored JSON again on each call and returns the first template whose id
        // matches, or null.
        return getVideoTemplatesFromLocal()?.filter { it.id == templateId }?.getOrNull(0)
    }
}

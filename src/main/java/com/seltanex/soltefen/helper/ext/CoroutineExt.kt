package com.seltanex.soltefen.helper.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async as coroutineAsync
import kotlinx.coroutines.launch as coroutineLaunch

/** Runs on the main thread for as long as the ViewModel lives. */
fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.coroutineLaunch(Dispatchers.Main) { block() }

/** Runs in the background (IO) for as long as the ViewModel lives. */
fun <T> ViewModel.async(block: suspend CoroutineScope.() -> T): Deferred<T> =
    viewModelScope.coroutineAsync(Dispatchers.IO) { block() }

/** Runs on the main thread until the owner is destroyed. */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.coroutineLaunch(Dispatchers.Main) { block() }

/** Runs in the background (IO) until the owner is destroyed. */
fun <T> LifecycleOwner.async(block: suspend CoroutineScope.() -> T): Deferred<T> =
    lifecycleScope.coroutineAsync(Dispatchers.IO) { block() }

/*
 * Inserts jsonStr as a chat message and stores the returned item in fragment.helloItem.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

internal class InsertHelloCoroutine internal constructor(
    private val fragment: AiFragment, private val jsonStr: String) {

    suspend operator fun invoke() {
        fragment.helloItem = fragment.viewModel.insertAiCHatMsg(jsonStr, true)
    }
}

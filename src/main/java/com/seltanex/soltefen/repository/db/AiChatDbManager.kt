/*
 * Clears the stored chat messages of every baby, running the delete through ThreadHelper's IO
 * runner.
 */
package com.seltanex.soltefen.repository.db

import com.seltanex.soltefen.app.SolteFenApplication
import com.soltefen.th_base.thread.ThreadHelper

object AiChatDbManager {

    fun deleteAllData() {
        ThreadHelper.runOnIO {
            AIChatDatabase.get(SolteFenApplication.getInstance()).aiChatDao().deleteAll()
        }
    }
}

/*
 * Splits a flat list of files or of moments into pages of one to three items. Both functions cut
 * pages off the front following a fixed size cycle and skip a size when too few items remain. They
 * then store on each page the item counts of itself and its neighbours.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.helper

import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.views.ImageTag.ltd.model.LTDBean
import java.io.File

object LTDHelper {
    /**
     * Drains files: every file is removed from the caller's list. A null list gives an empty
     * result.
     */
    fun server2PlayModel(files: MutableList<File>?): MutableList<LTDBean> {
        val playModel: MutableList<LTDBean> = ArrayList()

        files?.also {

            // item counts per page, cycled through
            val modelList = mutableListOf(1, 2, 1, 1, 3, 2, 3, 1)
            var count = 0

            while (it.size > 0) {
                // The modulus is 7, so the last entry is never reached and sizes cycle 1, 2, 1, 1,
                // 3, 2, 3.
                val num = modelList[count % (modelList.size - 1)]
                // Too few items left for this size means no page and a move to the next size;
                // since the cycle holds a 1, the loop always ends. Example: 5 files give pages of
                // 1, 2, 1 and 1.
                if (it.size >= num) {
                    val snap = ArrayList<File>()
                    for (i in 0 until num) {
                        snap.add(it.removeFirst())
                    }

                    // File pages carry an empty moment list.
                    val fakeImages = ArrayList<NMoment>()

                    playModel.add(LTDBean(snap, fakeImages))
                }
                count++
            }

            val length = playModel.size
            if (length > 0) {
                for (i in 0 until length) {
                    playModel[i].current = playModel[i].itemCount
                    // The first page has no previous neighbour and the last has no next, both
                    // marked -1.
                    playModel[i].prev = if (i == 0) -1 else playModel[i - 1].itemCount
                    playModel[i].next = if (i == (playModel.size - 1)) -1 else playModel[i + 1].itemCount
                }
            }
        }

        return playModel
    }

    fun preServer2PlayModel(momentList: MutableList<NMoment>?): MutableList<LTDBean> {
        val playModel: MutableList<LTDBean> = ArrayList()

        momentList?.apply {
            // Sorts the caller's list in place; pages are then cut from a copy, so unlike the file
            // version the caller keeps its elements.
            sort()
        }?.also {
            val remainingMoments : MutableList<NMoment> = ArrayList()
            remainingMoments.addAll(it)

            // item counts per page, cycled through
            val modelList = mutableListOf(1, 2, 1, 1, 3, 2, 3, 1)
            var count = 0

            while (remainingMoments.size > 0) {
                val num = modelList[count % (modelList.size - 1)]
                if (remainingMoments.size >= num) {
                    val snap = ArrayList<NMoment>()
                    for (i in 0 until num) {
                        snap.add(remainingMoments.removeFirst())
                    }

                    val images = ArrayList<File>()

                    playModel.add(LTDBean(images, snap))
                }
                count++
            }

            val length = playModel.size
            if (length > 0) {
                for (i in 0 until length) {
                    playModel[i].current = playModel[i].itemCount
                    playModel[i].prev = if (i == 0) -1 else playModel[i - 1].itemCount
                    playModel[i].next = if (i == (playModel.size - 1)) -1 else playModel[i + 1].itemCount
                }
            }
        }

        return playModel
    }

}

/*
 * Compares templates by count with the arguments swapped; for example, counts 3 and 8 put the
 * count-8 template first.
 */
package com.seltanex.soltefen.views.mv

import com.seltanex.soltefen.models.VideoTemplateBean

import java.util.Comparator

class VipMemorialTemplateComparator : Comparator<VideoTemplateBean> {
    override fun compare(o1: VideoTemplateBean, o2: VideoTemplateBean): Int {
        // 从大到小排列
        return compareValues(o2.count, o1.count)
    }
}

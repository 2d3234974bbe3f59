package com.seltanex.soltefen.views.pig2019.timeline.motion

/**
 * One switch of the timeline child from source to target, over the members in carousel order.
 * One step when target is the member after source, otherwise two.
 */
class ChildSwitchPlan(
    val source: String,
    val target: String,
    private val order: List<String>
) {
    val steps: Int = if (next(source) == target) 1 else 2

    /**
     * The member after id in carousel order, wrapping around; null with one member or an unknown
     * id.
     */
    fun next(id: String): String? {
        if (order.size < 2) return null
        val index = order.indexOf(id)
        if (index < 0) return null
        return order[(index + 1) % order.size]
    }

    /**
     * The member on each logical avatar of the motion: 1 is the source, then (for two steps) the
     * member passed over, then the target and the member that follows it.
     */
    fun slots(): Map<Int, String?> {
        return if (steps == 1) {
            mapOf(1 to source, 2 to target, 3 to next(target))
        } else {
            mapOf(1 to source, 2 to next(source), 3 to target, 4 to next(target))
        }
    }
}

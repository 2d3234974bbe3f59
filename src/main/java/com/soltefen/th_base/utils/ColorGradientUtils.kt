package com.soltefen.th_base.utils

/**
 * 两个颜色之间的渐变: fraction 0 为起始色, 1 为结束色 (ARGB 各通道线性插值)
 */
class ColorGradientUtils(private val startColor: Int, private val endColor: Int) {

    fun getColor(fraction: Float): Int {
        val f = fraction.coerceIn(0f, 1f)
        val a = channel(startColor ushr 24, endColor ushr 24, f)
        val r = channel(startColor shr 16 and 0xff, endColor shr 16 and 0xff, f)
        val g = channel(startColor shr 8 and 0xff, endColor shr 8 and 0xff, f)
        val b = channel(startColor and 0xff, endColor and 0xff, f)
        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    private fun channel(start: Int, end: Int, fraction: Float): Int {
        return (start + (end - start) * fraction + 0.5f).toInt().coerceIn(0, 255)
    }
}

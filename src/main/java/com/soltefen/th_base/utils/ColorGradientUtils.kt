package com.soltefen.th_base.utils

/**
 * Blends between two ARGB colours: fraction 0 gives startColor, 1 gives endColor, each channel
 * linear in between. Fractions outside 0..1 are clamped.
 */
class ColorGradientUtils(private val startColor: Int, private val endColor: Int) {

    fun getColor(fraction: Float): Int {
        val f = fraction.coerceIn(0f, 1f)
        val a = blend(startColor ushr 24, endColor ushr 24, f)
        val r = blend(startColor shr 16 and 0xff, endColor shr 16 and 0xff, f)
        val g = blend(startColor shr 8 and 0xff, endColor shr 8 and 0xff, f)
        val b = blend(startColor and 0xff, endColor and 0xff, f)
        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }

    private fun blend(start: Int, end: Int, fraction: Float): Int {
        return (start + (end - start) * fraction + 0.5f).toInt().coerceIn(0, 255)
    }
}

/*
 * Holds the memory, thread, disk, map and size limits that SolteFenMagick.init forwards to the
 * native Magick.init. The private constructor makes create the only way to get one, and
 * @JvmOverloads lets Java callers omit trailing arguments.
 */
package us.soltefen.magick

class MagickConfig private constructor() {
    companion object {
        const val DEF_THREAD_LIMIT = 2
        /**
         * 1024 * 1024 * 300L evaluates to 314,572,800 as a Long.
         */
        const val DEF_MEMORY_LIMIT = 1024 * 1024 * 300L
        const val DEF_DISK_LIMIT = 1024 * 1024 * 1000L
        const val DEF_MAP_LIMIT = 1024 * 1024 * 1000L
        const val WIDTH_LIMIT = 5000
        const val HEIGHT_LIMIT = 5000

        @JvmStatic
        @JvmOverloads
        fun create(
            memoryLimit: Long = DEF_MEMORY_LIMIT, threadLimit: Int = DEF_THREAD_LIMIT,
            diskLimit: Long = DEF_DISK_LIMIT, mapLimit: Long = DEF_MAP_LIMIT,
            widthLimit: Int = WIDTH_LIMIT, heightLimit: Int = HEIGHT_LIMIT
        ): MagickConfig = MagickConfig().apply {
            this.memoryLimit = memoryLimit
            this.threadLimit = threadLimit
            this.diskLimit = diskLimit
            this.mapLimit = mapLimit
            this.widthLimit = widthLimit
            this.heightLimit = heightLimit
        }
    }

    /**
     * Mutable, but only the first SolteFenMagick.init reads these values, so later edits are
     * ignored.
     */
    var memoryLimit = DEF_MEMORY_LIMIT
    var threadLimit = DEF_THREAD_LIMIT
    var diskLimit = DEF_DISK_LIMIT
    var mapLimit = DEF_MAP_LIMIT
    var widthLimit = WIDTH_LIMIT
    var heightLimit = HEIGHT_LIMIT
}

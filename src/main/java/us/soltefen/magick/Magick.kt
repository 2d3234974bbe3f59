package us.soltefen.magick

import us.soltefen.magick.result.Result

object Magick {
    /**
     * Runs on first access of Magick, so the native library is loaded before any external call; a
     * missing library throws UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("magick")
    }

    /**
     * 初始化调用各项限制
     */
    external fun init(
        cacheDir: String, memoryLimit: Long, threadLimit: Int,
        diskLimit: Long, mapLimit: Long, widthLimit: Int, heightLimit: Int
    )

    /**
     * 图片压缩
     *
     * @param srcPath 原图片路径
     * @param width   最大宽
     * @param height  最大高
     * @param dstPath 目标图片路径, 拥有读写权限即可
     * @param quality 压缩质量, 80 - 80% 质量
     */
    external fun compressImage(
        srcPath: String, width: Int, height: Int,
        dstPath: String, quality: Int
    ): Result
}

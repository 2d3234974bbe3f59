/*
 * Compresses images with SolteFenMagick into unique files in the external cache, and keeps running
 * totals for two compressors in the key-value store. magickCompress takes quality and size bounds
 * from Compress.Magick and keeps the output file only on success. The size functions share the
 * "upload_compress_size" key, which holds a Gson-encoded CompressSize.
 */
package com.seltanex.soltefen.uploader.helpers

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.moment.models.Compress
import com.seltanex.soltefen.uploader.beans.CompressSize
import com.soltefen.th_base.utils.isContentUri
import com.soltefen.th_base.utils.isFileUri
import com.soltefen.thcommon.SoltefenKVProvider
import java.io.File
import java.util.UUID
import us.soltefen.magick.SolteFenMagick
import us.soltefen.magick.result.Result

private val gson = Gson()

fun magickCompress(filePath: String, magick: Compress.Magick): Result? {
	// compress_rate is taken as a fraction and truncated: 0.8 gives 80, and 0.855 gives 85.
	val quality = (magick.compress_rate * 100).toInt()
	// max_width bounds both width and height.
	val max_size = magick.max_width
	val context = SolteFenApplication.getInstance()
	val dstPath = compressPath(context, filePath)
	val result = try {
		val compressed = SolteFenMagick.instance.compressImage(
			filePath,
			max_size,
			max_size,
			dstPath,
			quality
		)
		// a successful result keeps its output file
		if (compressed != null && compressed.status == Result.Status.SUCCESS && !compressed.dst.isNullOrEmpty()) {
			// Returns early so the output file is not deleted below.
			return compressed
		}
		compressed
	} catch (e: Throwable) {
		// On a throw, the partial output is removed before rethrowing.
		runCatching {
			File(dstPath).delete()
		}
		throw e
	}
	// On failure or an empty dst, the output is deleted, but the result is still returned so the
	// caller sees its status.
	runCatching {
		File(dstPath).delete()
	}
	return result
}

fun compressPath(context: Context, inputFilePath: String): String {
	val fileName = when {
		inputFilePath.isContentUri() -> Uri.parse(inputFilePath).lastPathSegment
		inputFilePath.isFileUri() -> Uri.parse(inputFilePath).lastPathSegment
		else -> File(inputFilePath).nameWithoutExtension
	}.orEmpty().take(32)
	// Throws if externalCacheDir is null; this function does not create the compress folder.
	return context.externalCacheDir!!.absolutePath + "/compress/" + fileName + "_" + UUID.randomUUID() + ".jpg"
}

fun saveCompressSize(soltefen: Long, magick: Long) {
	try {
		val json =
			SoltefenKVProvider.getInstance()
				.getAppKVString("upload_compress_size", "")
		// With nothing stored, totals start at zero; stored (100, 80) plus save(20, 10) gives
		// (120, 90).
		val oldData = if (TextUtils.isEmpty(json)) {
			CompressSize(0, 0)
		} else {
			gson.fromJson(
				json, CompressSize::class.java
			)
		}
		val cs = CompressSize(soltefen + oldData.soltefen, magick + oldData.magick)
		SoltefenKVProvider.getInstance()
			.putAppKVString("upload_compress_size", gson.toJson(cs))
	} catch (e: Exception) {
		e.printStackTrace()
	}
}

fun getCompressSize(): CompressSize? {
	try {
		val json =
			SoltefenKVProvider.getInstance()
				.getAppKVString("upload_compress_size", "")
		// Gson returns null for the empty default, so this yields null when nothing was saved.
		return gson.fromJson(
			json, CompressSize::class.java
		)
	} catch (e: Exception) {
		e.printStackTrace()
	}
	return null
}

fun clearCompressSize() {
	try {
		SoltefenKVProvider.getInstance()
			.removeAppKV("upload_compress_size")
	} catch (e: Exception) {
		e.printStackTrace()
	}
}
